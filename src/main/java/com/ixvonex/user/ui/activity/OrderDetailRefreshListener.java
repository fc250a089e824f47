/*
 * Connects the order detail scroll view's pull gestures to OrderDetailActivity. Pulling down
 * reloads the order, and pulling up has nothing to load.
 */
package com.ixvonex.user.ui.activity;

import android.widget.ScrollView;

import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshBase;

class OrderDetailRefreshListener implements com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshBase.OnRefreshListener<ScrollView> {

    OrderDetailRefreshListener(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
        activity.loadOrder();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
        // Pull-up reports completion at once so the footer indicator does not stay in its loading
        // state.
        activity.prsv_orderdetail.onPullUpRefreshComplete();
    }

}
