package com.ixvonex.user.ui.fragment;

import android.view.View;

import com.ixvonex.user.ui.activity.HomeActivity;

class OrderGoHomeClickListener implements View.OnClickListener {
    final OrderFragment f;

    OrderGoHomeClickListener(OrderFragment f) {
        this.f = f;
    }

    /**
     * Assumes the hosting activity is a HomeActivity; any other activity makes this cast throw.
     */
    @Override
    public void onClick(View v) {
        ((HomeActivity) f.activity).setCurrentPage(0);
    }
}
