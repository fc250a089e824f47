/*
 * Parses the building list reply and passes its buildings to showBuildingDialog so the user can
 * pick one. When the request finishes, the base finish step runs and then the loading indicator
 * started for this request is dismissed.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.BuildingList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class ConfirmOrderBuildingsCallback extends JsonResponseHandler {
    final ConfirmOrderActivity activity;
    
    ConfirmOrderBuildingsCallback(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        final BuildingList list = JsonUtil.fromJson(response, BuildingList.class);
        this.activity.showBuildingDialog(list.buildings);
    }
    
    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        this.activity.dismissLoading();
    }
}
