package com.ixvonex.user.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvonex.user.ui.activity.LoginActivity;

class OrderLoginClickListener implements View.OnClickListener {
    final OrderFragment f;

    OrderLoginClickListener(OrderFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(f.activity, LoginActivity.class);
        // Started from the activity, not the fragment, so the activity's onActivityResult gets
        // request code 106.
        f.activity.startActivityForResult(intent, 106);
    }
}
