/*
 * Parses the building-list reply and stores its buildings in the global AppConstants.buildings,
 * replacing any earlier list; it changes no fragment state even though it holds the ShopsFragment.
 */
package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.BuildingList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class ShopsBuildingCallback extends JsonResponseHandler {
    final ShopsFragment shopsFragment;

    ShopsBuildingCallback(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    protected void onDataReceived(JSONObject jo) throws Exception {
        AppConstants.buildings = JsonUtil.fromJson(jo, BuildingList.class).buildings;
    }
}
