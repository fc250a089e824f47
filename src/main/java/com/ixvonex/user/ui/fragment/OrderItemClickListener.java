/*
 * Opens the order detail screen for a tapped row and passes that order's _id as the ORDERID extra.
 * position indexes orders directly, so orders must stay in step with the rows the list shows.
 */
package com.ixvonex.user.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvonex.user.ui.activity.OrderDetailActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderFragment orderFragment;

    OrderItemClickListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(orderFragment.activity, OrderDetailActivity.class);
        intent.putExtra("ORDERID", orderFragment.orders.get(position)._id);
        orderFragment.activity.startActivity(intent);
    }
}
