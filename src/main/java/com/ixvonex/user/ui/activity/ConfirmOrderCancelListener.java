/*
 * Click handler that only dismisses its MaterialDialog. Unlike ConfirmOrderDialogCloseListener, it
 * does not open the order detail, so the user stays on the confirmation screen.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class ConfirmOrderCancelListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;
    final MaterialDialog dialog;
    
    ConfirmOrderCancelListener(final ConfirmOrderActivity activity, final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
