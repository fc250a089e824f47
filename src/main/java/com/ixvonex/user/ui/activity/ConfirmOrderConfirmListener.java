/*
 * Answers a ConfirmDialog on the order screen. Confirming opens the address list, and declining
 * submits the order through submitIgnoringRange. The dialog is dismissed in both cases, after the
 * chosen action has started.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;

import com.ixvonex.user.ui.view.common.ConfirmDialog;

class ConfirmOrderConfirmListener implements ConfirmDialog.ConfirmCallback {
    final ConfirmOrderActivity activity;
    
    ConfirmOrderConfirmListener(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(final DialogInterface dialog, final boolean confirm) {
        if (confirm) {
            this.activity.openAddressList();
        }
        else {
            this.activity.submitIgnoringRange();
        }
        dialog.dismiss();
    }
}
