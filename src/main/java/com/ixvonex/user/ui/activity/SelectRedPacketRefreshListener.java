package com.ixvonex.user.ui.activity;

import android.widget.ListView;

import com.ixvonex.user.R;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshBase;
import com.ixvonex.user.util.UiUtil;

class SelectRedPacketRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    SelectRedPacketRefreshListener(final SelectRedPacketActivity activity) {
        this.activity = activity;
    }

    final SelectRedPacketActivity activity;

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // An offset of 0 makes the next list response rebuild both the container and the adapter.
        activity.pageOffset = 0;
        activity.loadRedPackets();
        activity.pullRefresh_listview.onPullDownRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Another page is requested only when every page so far came full, so the loaded count
        // reaches the offset. Fewer items mean everything has already arrived.
        if ((activity.container != null) && (activity.container.getSize() >= activity.pageOffset)) {
            activity.loadRedPackets();
            activity.pullRefresh_listview.onPullUpRefreshComplete();
        }
        else {
            // The pull-up state is closed before the toast, so the footer does not stay spinning.
            activity.pullRefresh_listview.onPullUpRefreshComplete();
            UiUtil.showToastResource(R.string.selredpacket_loadingall);
        }
    }
}
