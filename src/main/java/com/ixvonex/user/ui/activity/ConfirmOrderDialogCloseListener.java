/*
 * Close handler for a MaterialDialog on the order screen. It dismisses the dialog and then opens
 * the order detail with false, the same call ConfirmOrderCreditCallback makes on an error.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class ConfirmOrderDialogCloseListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;
    final MaterialDialog dialog;
    
    ConfirmOrderDialogCloseListener(final ConfirmOrderActivity activity, final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    public void onClick(final View v) {
        this.dialog.dismiss();
        this.activity.openOrderDetail(false);
    }
}
