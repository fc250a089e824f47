/*
 * Parses a building list response and passes the buildings to a BuildingsCallback chosen by
 * NewAddressActivity. The activity reference is stored, but the callback decides what the
 * buildings are used for.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.BuildingList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class BuildingListCallback extends JsonResponseHandler {
    final NewAddressActivity activity;
    final NewAddressActivity.BuildingsCallback callback;

    BuildingListCallback(NewAddressActivity newAddressActivity, NewAddressActivity.BuildingsCallback buildingsCallback) {
        this.activity = newAddressActivity;
        this.callback = buildingsCallback;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        BuildingList buildingList = JsonUtil.fromJson(json, BuildingList.class);
        // A null or empty list never reaches the callback. Receivers such as FirstBuildingListener
        // can therefore read element 0 without a check.
        if (buildingList != null && buildingList.buildings.size() > 0) {
            this.callback.onBuildingsLoaded(buildingList.buildings);
        }
    }
}
