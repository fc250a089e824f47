/*
 * Click listener for a MaterialDialog button: it keeps the dialog and the OrderDetailActivity
 * passed at construction, and a click only calls dismiss on that dialog.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Dismisses the zero-balance dialog; the order itself is left unchanged.
 */
class ZeroBalanceDismissListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final MaterialDialog dialog;

    ZeroBalanceDismissListener(OrderDetailActivity orderDetailActivity, MaterialDialog materialDialog) {
        this.activity = orderDetailActivity;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
