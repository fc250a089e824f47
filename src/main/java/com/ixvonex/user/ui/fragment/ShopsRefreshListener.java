/*
 * Links the shops scroll view's pull gestures to ShopsFragment: pull-down reruns
 * onLocationSelected for the current area, the same step ShopsAreaCallback takes after picking an
 * area, while pull-up is ended at once.
 */
package com.ixvonex.user.ui.fragment;

import android.widget.ScrollView;

import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshBase;

class ShopsRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final ShopsFragment shopsFragment;

    ShopsRefreshListener(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        shopsFragment.onLocationSelected(shopsFragment.area);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-up loads nothing here; it only ends the pull-up.
        shopsFragment.prsv_getShopList.onPullUpRefreshComplete();
    }
}
