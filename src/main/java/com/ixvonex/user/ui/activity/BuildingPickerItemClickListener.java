/*
 * Item handler for the building picker dialog. A tapped row writes the chosen building's id and
 * name into NewAddressActivity, updates the building label and the detail-field hint, then closes
 * the dialog.
 */
package com.ixvonex.user.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixvonex.user.domain.BuildingList;

import java.util.List;

class BuildingPickerItemClickListener implements AdapterView.OnItemClickListener {
    final NewAddressActivity activity;
    final List buildings;
    final AlertDialog dialog;

    BuildingPickerItemClickListener(NewAddressActivity newAddressActivity, List list, AlertDialog alertDialog) {
        this.activity = newAddressActivity;
        this.buildings = list;
        this.dialog = alertDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position < this.buildings.size()) {
            // The building at this position supplies the id, the stored name and the label text.
            // The hint then asks only for a room number.
            this.activity.buildingId = ((BuildingList.Building) this.buildings.get(position))._id;
            this.activity.buildingName = ((BuildingList.Building) this.buildings.get(position)).name;
            this.activity.tv_building.setText(((BuildingList.Building) this.buildings.get(position)).name);
            this.activity.cet_detail.setHint("填写房间号即可");
        } else {
            // The entry after the last building stands for "other building"
            this.activity.buildingId = "";
            this.activity.buildingName = "";
            this.activity.tv_building.setText("其他楼栋");
            this.activity.cet_detail.setHint("填写详细地址");
        }
        // The dialog closes in both branches, whether a building or the extra row was picked.
        this.dialog.dismiss();
    }
}
