/*
 * Click handler that closes the AlertDialog it was built with and changes no order state. The
 * dialog is fixed at construction, so each dialog needs its own instance.
 */
package com.ixvonex.user.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class ConfirmOrderDismissListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;
    final AlertDialog dialog;
    
    ConfirmOrderDismissListener(final ConfirmOrderActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
