/*
 * Preselects a building for the order address when the server returns a non-empty building list. A
 * null or empty list leaves the building row and addrParams as they were.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.domain.BuildingList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class ConfirmOrderBuildingCallback extends JsonResponseHandler {
    final ConfirmOrderActivity activity;
    
    ConfirmOrderBuildingCallback(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        final BuildingList list = JsonUtil.fromJson(response, BuildingList.class);
        if (list != null && list.buildings.size() > 0) {
            // Marks buildings as loaded, shows the building row and selects the first building.
            // Its _id and name are copied into addrParams, so the saved address matches the label
            // on screen.
            this.activity.isBuildingLoaded = true;
            this.activity.cet_detail.setHint("\u586b\u5199\u623f\u95f4\u53f7\u5373\u53ef");
            this.activity.rl_building.setVisibility(View.VISIBLE);
            this.activity.tv_building.setText((list.buildings.get(0)).name);
            this.activity.addrParams.setBuildingId((list.buildings.get(0))._id);
            this.activity.addrParams.setBuildingName((list.buildings.get(0)).name);
        }
    }
}
