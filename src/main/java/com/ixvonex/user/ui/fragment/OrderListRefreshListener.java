package com.ixvonex.user.ui.fragment;

import android.widget.ListView;

import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderFragment f;

    OrderListRefreshListener(OrderFragment f) {
        this.f = f;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at offset 0, so OrderListCallback clears the list instead of
        // appending.
        f.skip = 0;
        f.plv.setLastUpdatedLabel(f.currentTime());
        f.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up keeps the current offset, so the next page is appended.
        f.loadOrders();
    }
}
