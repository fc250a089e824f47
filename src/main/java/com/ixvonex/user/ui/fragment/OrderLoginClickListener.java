/*
 * Opens LoginActivity from the order fragment's activity when clicked, using request code 106, so
 * the login result comes back to that activity's onActivityResult under this code.
 */
package com.ixvonex.user.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvonex.user.ui.activity.LoginActivity;

class OrderLoginClickListener implements View.OnClickListener {
    final OrderFragment orderFragment;

    OrderLoginClickListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(orderFragment.activity, LoginActivity.class);
        orderFragment.activity.startActivityForResult(intent, 106);
    }
}
