/*
 * Shows the title background bar when the pull-to-refresh scroll view reports it visible and sets
 * it to GONE otherwise, so it takes no layout space while hidden.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;

import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshScrollView;

class ShopsScrollVisibilityListener implements PullToRefreshScrollView.OnScrollVisibilityListener {
    final ShopsFragment shopsFragment;

    ShopsScrollVisibilityListener(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        shopsFragment.ll_title_bg.setVisibility(visibility);
    }
}
