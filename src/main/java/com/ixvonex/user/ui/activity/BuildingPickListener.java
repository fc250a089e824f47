package com.ixvonex.user.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixvonex.user.domain.BuildingList;

import java.util.List;

class BuildingPickListener implements AdapterView.OnItemClickListener {
    final ConfirmOrderActivity activity;
    final List buildings;
    final AlertDialog dialog;
    
    BuildingPickListener(final ConfirmOrderActivity activity, final List buildings, final AlertDialog dialog) {
        this.activity = activity;
        this.buildings = buildings;
        this.dialog = dialog;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Positions at or past the list size are the extra fallback entry. For example, with 3
        // buildings, position 3 sets the fallback label and hint and clears the building id and
        // name in addrParams.
        if (position < this.buildings.size()) {
            this.activity.tv_building.setText(((BuildingList.Building)this.buildings.get(position)).name);
            this.activity.addrParams.setBuildingId(((BuildingList.Building)this.buildings.get(position))._id);
            this.activity.addrParams.setBuildingName(((BuildingList.Building)this.buildings.get(position)).name);
            this.activity.cet_detail.setHint("\u586b\u5199\u623f\u95f4\u53f7\u5373\u53ef");
        }
        else {
            this.activity.tv_building.setText("\u5176\u4ed6\u697c\u680b");
            this.activity.addrParams.setBuildingId(null);
            this.activity.addrParams.setBuildingName(null);
            this.activity.cet_detail.setHint("\u586b\u5199\u8be6\u7ec6\u5730\u5740");
        }
        this.dialog.dismiss();
    }
}
