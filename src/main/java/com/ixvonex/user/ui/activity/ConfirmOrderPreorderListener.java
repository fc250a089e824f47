/*
 * Answers the preorder ConfirmDialog. Confirming submits the order through submitIgnoringRange.
 * Declining hides the preorder row and its divider, so that option disappears from the screen. The
 * dialog is dismissed either way.
 */
package com.ixvonex.user.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.ixvonex.user.ui.view.common.ConfirmDialog;

class ConfirmOrderPreorderListener implements ConfirmDialog.ConfirmCallback {
    final ConfirmOrderActivity activity;
    
    ConfirmOrderPreorderListener(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(final DialogInterface dialog, final boolean confirm) {
        if (confirm) {
            this.activity.submitIgnoringRange();
        }
        else {
            this.activity.oiv_preorder.setVisibility(View.GONE);
            this.activity.divider_line_3.setVisibility(View.GONE);
        }
        dialog.dismiss();
    }
}
