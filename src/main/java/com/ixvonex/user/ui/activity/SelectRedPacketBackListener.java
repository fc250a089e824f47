/*
 * Passes a click to the activity's back handling, so tapping the view closes
 * SelectRedPacketActivity as the back key does.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class SelectRedPacketBackListener implements View.OnClickListener {

    SelectRedPacketBackListener(final SelectRedPacketActivity activity) {
        this.activity = activity;
    }

    final SelectRedPacketActivity activity;

    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }

}
