package com.ixvonex.user.ui.activity;

import android.widget.ListView;

import com.ixvonex.user.R;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshBase;
import com.ixvonex.user.util.UiUtil;

/**
 * Pull-down reloads red packets from the start; pull-up loads the next page.
 */
class RedPacketRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyRedPacketActivity activity;

    RedPacketRefreshListener(MyRedPacketActivity myRedPacketActivity) {
        this.activity = myRedPacketActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // pageOffset 0 tells RedPacketLoadCallback to start a new container and adapter.
        this.activity.pageOffset = 0;
        this.activity.loadRedPackets();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Fewer items in total than the pages asked for means everything is already loaded, so no
        // request is made.
        if (this.activity.redPacketContainer == null || this.activity.redPacketContainer.getSize() < this.activity.pageOffset) {
            this.activity.pullRefresh_listview.onPullUpRefreshComplete();
            UiUtil.showToastResource(R.string.redpacket_loadall);
            return;
        }
        this.activity.loadRedPackets();
    }
}
