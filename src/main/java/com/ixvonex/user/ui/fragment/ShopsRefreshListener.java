package com.ixvonex.user.ui.fragment;

import android.widget.ScrollView;

import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshBase;

class ShopsRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final ShopsFragment f;

    ShopsRefreshListener(ShopsFragment f) {
        this.f = f;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        f.onLocationSelected(f.area);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-up loads nothing here; it only ends the pull-up.
        f.prsv_getShopList.onPullUpRefreshComplete();
    }
}
