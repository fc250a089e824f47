/*
 * Click handler that only dismisses the given MaterialDialog. The stored account activity is not
 * touched.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class CancelDialogClickListener implements View.OnClickListener {
    final MyAccountActivity activity;
    final MaterialDialog dialog;

    CancelDialogClickListener(MyAccountActivity myAccountActivity, MaterialDialog materialDialog) {
        this.activity = myAccountActivity;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
