/*
 * BuildingsCallback for the "other building" case. It marks a building as required, shows the
 * building row labeled as another building, and sets the hint to ask for a full address. The
 * loaded list itself is not read.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.domain.BuildingList;

import java.util.List;

class OtherBuildingListener implements NewAddressActivity.BuildingsCallback {
    final NewAddressActivity activity;

    OtherBuildingListener(NewAddressActivity newAddressActivity) {
        this.activity = newAddressActivity;
    }

    @Override
    public void onBuildingsLoaded(List<BuildingList.Building> buildings) {
        this.activity.buildingRequired = true;
        this.activity.rl_building.setVisibility(View.VISIBLE);
        this.activity.tv_building.setText("其他楼栋");
        this.activity.cet_detail.setHint("填写详细地址");
    }
}
