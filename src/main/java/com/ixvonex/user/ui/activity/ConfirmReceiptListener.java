/*
 * Dialog click handler that passes a fixed status string to updateOrderStatus on its
 * OrderDetailActivity; neither the dialog nor the button index is looked at.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;

class ConfirmReceiptListener implements android.content.DialogInterface.OnClickListener {

    ConfirmReceiptListener(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The same fixed status is sent whichever dialog button fired this.
        activity.updateOrderStatus("uncomment");
    }

}
