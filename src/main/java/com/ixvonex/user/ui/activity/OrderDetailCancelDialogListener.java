package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;

class OrderDetailCancelDialogListener implements android.content.DialogInterface.OnClickListener {

    OrderDetailCancelDialogListener(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The same fixed reason string is sent whichever dialog button fired this.
        activity.cancelOrder("uncomment");
    }

}
