/*
 * Answers the leave-without-saving confirm dialog on NewAddressActivity. A positive answer sets
 * result code 308 with an empty Intent and finishes the activity.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixvonex.user.ui.view.common.ConfirmDialog;

class ExitConfirmListener implements ConfirmDialog.ConfirmCallback {
    final NewAddressActivity activity;

    ExitConfirmListener(NewAddressActivity newAddressActivity) {
        this.activity = newAddressActivity;
    }

    @Override
    public void onResult(DialogInterface dialog, boolean positive) {
        if (positive) {
            this.activity.setResult(308, new Intent());
            this.activity.finish();
        }
        // The dialog is dismissed on either answer, not only on confirm.
        dialog.dismiss();
    }
}
