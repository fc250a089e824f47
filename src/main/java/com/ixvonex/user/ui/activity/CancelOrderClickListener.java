package com.ixvonex.user.ui.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Dismisses the order dialog; the order itself is left unchanged.
 */
class CancelOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final MaterialDialog dialog;

    CancelOrderClickListener(OrderDetailActivity orderDetailActivity, MaterialDialog materialDialog) {
        this.activity = orderDetailActivity;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
