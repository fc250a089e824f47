/*
 * Confirms a chosen location on the area choosing screen. The Location is returned in a result
 * intent with code 300, then the dialog is dismissed and the activity finishes.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixvonex.user.domain.Location;

class LocationConfirmListener implements DialogInterface.OnClickListener {
    final ChooseAreaActivity activity;
    final Location location;

    LocationConfirmListener(ChooseAreaActivity activity, Location location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent data = new Intent();
        // Passing the Location as an extra requires it to be Parcelable or Serializable.
        data.putExtra("location", this.location);
        activity.setResult(300, data);
        dialog.dismiss();
        activity.finish();
    }
}
