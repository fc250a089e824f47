/*
 * Click handler for a help screen dialog that only dismisses it. The stored activity is not
 * touched.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class DismissClickListener implements View.OnClickListener {
    final MineHelpActivity activity;
    final MaterialDialog dialog;

    DismissClickListener(MineHelpActivity mineHelpActivity, MaterialDialog materialDialog) {
        this.activity = mineHelpActivity;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
