/*
 * Switches the hosting HomeActivity to page 0 when clicked; the cast throws if the order
 * fragment's activity is any other type.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;

import com.ixvonex.user.ui.activity.HomeActivity;

class OrderGoHomeClickListener implements View.OnClickListener {
    final OrderFragment orderFragment;

    OrderGoHomeClickListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onClick(View v) {
        ((HomeActivity) orderFragment.activity).setCurrentPage(0);
    }
}
