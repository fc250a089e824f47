/*
 * Feeds each red packet page into MyRedPacketActivity. The activity's pageOffset,
 * redPacketContainer and adapter are shared with the refresh listener. A pull-down sets pageOffset
 * to 0 before loading, and this handler advances it after each page.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.domain.RedPacketList;
import com.ixvonex.user.domain.container.RedPacketListContainer;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

/**
 * Appends one page of red packets, or replaces the list when pageOffset is 0.
 */
class RedPacketLoadCallback extends JsonResponseHandler {
    final MyRedPacketActivity activity;

    RedPacketLoadCallback(MyRedPacketActivity myRedPacketActivity) {
        this.activity = myRedPacketActivity;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        RedPacketList redPacketList = JsonUtil.fromJson(json.toString(), RedPacketList.class);
        // The null check covers the very first response, before any pull-down has happened.
        if (this.activity.redPacketContainer == null || this.activity.pageOffset == 0) {
            this.activity.redPacketContainer = new RedPacketListContainer();
        }
        this.activity.redPacketContainer.addData(redPacketList);
        // Emptiness is judged on the whole container, so the empty view shows only when no loaded
        // page held any items.
        if (this.activity.redPacketContainer.getSize() == 0) {
            this.activity.fl_empty.setVisibility(View.VISIBLE);
        } else {
            this.activity.fl_empty.setVisibility(View.GONE);
        }
        // A new adapter is installed for the first page or after a refresh. Later pages only
        // notify the existing adapter to redraw with the appended items.
        if (this.activity.adapter == null || this.activity.pageOffset == 0) {
            this.activity.adapter = this.activity.new RedPacketAdapter();
            this.activity.listView.setAdapter(this.activity.adapter);
        } else {
            this.activity.adapter.notifyDataSetChanged();
        }
        // pageOffset counts items: with pageSize 10 it goes 0, 10, 20 as pages arrive.
        this.activity.pageOffset += this.activity.pageSize;
        this.activity.pullRefresh_listview.onPullDownRefreshComplete();
    }

    @Override
    protected void showError(String msg, int code) {
        super.showError(msg, code);
    }

    @Override
    protected void onRequestFinish() {
        // Both indicators are closed here, while onDataReceived closes only the pull-down one.
        if (this.activity.pullRefresh_listview != null) {
            this.activity.pullRefresh_listview.onPullDownRefreshComplete();
            this.activity.pullRefresh_listview.onPullUpRefreshComplete();
        }
    }
}
