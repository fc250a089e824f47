/*
 * Connects the pull-to-refresh list on the address screen to MineAddressActivity, which owns the
 * paging state. For a pull-up, the activity's offset field is read at the moment of the pull, so a
 * page loads from wherever the activity last left it.
 */
package com.ixvonex.user.ui.activity;

import android.widget.ListView;

import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshBase;

class MineAddressRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MineAddressActivity activity;
    
    MineAddressRefreshListener(final MineAddressActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Pulling down reloads the address list. Pulling up loads another page and passes
        // offset.
        this.activity.reloadAddresses();
    }
    
    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        this.activity.loadPage(this.activity.offset);
    }
}
