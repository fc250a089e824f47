/*
 * Click handler that closes the given AlertDialog on the address screen. The stored activity is
 * not touched.
 */
package com.ixvonex.user.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final NewAddressActivity activity;
    final AlertDialog dialog;

    CloseDialogClickListener(NewAddressActivity newAddressActivity, AlertDialog alertDialog) {
        this.activity = newAddressActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
