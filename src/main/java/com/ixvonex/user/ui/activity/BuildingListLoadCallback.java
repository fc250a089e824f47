/*
 * Parses a building list response and hands its buildings to
 * NewAddressActivity.showBuildingDialog. Once the request finishes, it dismisses the activity's
 * loading view after the base handler's finish step.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.BuildingList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class BuildingListLoadCallback extends JsonResponseHandler {
    final NewAddressActivity activity;

    BuildingListLoadCallback(NewAddressActivity newAddressActivity) {
        this.activity = newAddressActivity;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        this.activity.showBuildingDialog(JsonUtil.fromJson(json, BuildingList.class).buildings);
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        this.activity.dismissLoading();
    }
}
