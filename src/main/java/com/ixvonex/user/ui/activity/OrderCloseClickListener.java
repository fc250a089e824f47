/*
 * Click handler on the order detail screen that only dismisses its MaterialDialog. The stored
 * activity is not touched.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

class OrderCloseClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final MaterialDialog dialog;

    OrderCloseClickListener(OrderDetailActivity orderDetailActivity, MaterialDialog materialDialog) {
        this.activity = orderDetailActivity;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
