/*
 * Maps pull gestures on the order list to loads: pull-down resets skip to 0 and stamps the refresh
 * time so OrderListCallback replaces the list, while pull-up keeps skip and so fetches the next
 * page to append.
 */
package com.ixvonex.user.ui.fragment;

import android.widget.ListView;

import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderFragment orderFragment;

    OrderListRefreshListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        orderFragment.skip = 0;
        orderFragment.plv.setLastUpdatedLabel(orderFragment.currentTime());
        orderFragment.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        orderFragment.loadOrders();
    }
}
