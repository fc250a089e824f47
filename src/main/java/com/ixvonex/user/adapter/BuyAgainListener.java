/*
 * Click handler for an order row's buy-again button; a tap hands that row's order to
 * OrderAdapter.buyAgain, which opens the shop with the same goods preselected.
 */
package com.ixvonex.user.adapter;

import android.view.View;

import com.ixvonex.user.domain.OrderList;

class BuyAgainListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final OrderList.Order order;

    BuyAgainListener(OrderAdapter adapter, OrderList.Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        adapter.buyAgain(order);
    }
}
