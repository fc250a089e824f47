/*
 * BuildingsCallback that preselects the first loaded building. It marks a building as required,
 * sets the room-number hint, shows the building row, and copies the first building's id and name
 * into the activity.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.domain.BuildingList;

import java.util.List;

class FirstBuildingListener implements NewAddressActivity.BuildingsCallback {
    final NewAddressActivity activity;

    FirstBuildingListener(NewAddressActivity newAddressActivity) {
        this.activity = newAddressActivity;
    }

    @Override
    public void onBuildingsLoaded(List<BuildingList.Building> buildings) {
        this.activity.buildingRequired = true;
        this.activity.cet_detail.setHint("填写房间号即可");
        this.activity.rl_building.setVisibility(View.VISIBLE);
        // get(0) needs a non-empty list. BuildingListCallback only calls back when at least one
        // building is present.
        this.activity.tv_building.setText(buildings.get(0).name);
        this.activity.buildingId = buildings.get(0)._id;
        this.activity.buildingName = buildings.get(0).name;
    }
}
