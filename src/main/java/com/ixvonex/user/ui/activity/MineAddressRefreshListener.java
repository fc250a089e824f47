package com.ixvonex.user.ui.activity;

import android.widget.ListView;

import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshBase;

class MineAddressRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MineAddressActivity activity;
    
    MineAddressRefreshListener(final MineAddressActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPullDown(final PullToRefreshBase<ListView> refreshView) {
        // Pulling down reloads the address list. Pulling up loads another page and passes
        // checkLoggedIn.
        this.activity.reloadAddresses();
    }
    
    @Override
    public void onPullUp(final PullToRefreshBase<ListView> refreshView) {
        this.activity.loadPage(this.activity.checkLoggedIn);
    }
}
