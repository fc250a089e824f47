/*
 * Loads a page of red packets from the server into SelectRedPacketActivity's list. The first page
 * (pageOffset 0) starts a new container and adapter, and later pages are appended before the
 * adapter is notified. The empty view follows the total count, and pageOffset then advances by
 * pageSize.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.domain.RedPacketList;
import com.ixvonex.user.domain.container.UseRedPacketListContainer;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class SelectRedPacketListCallback extends JsonResponseHandler {
    SelectRedPacketListCallback(final SelectRedPacketActivity activity) {
        this.activity = activity;
    }

    final SelectRedPacketActivity activity;

    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        final RedPacketList res = JsonUtil.fromJson(response.toString(), RedPacketList.class);

        // A new container gets the bill amount through setOrderAmount before any data is added to
        // it.
        if ((activity.container == null) || (activity.pageOffset == 0)) {
            activity.container = new UseRedPacketListContainer();
            activity.container.setOrderAmount(activity.billMoney);
        }

        activity.container.addData(res);

        if (activity.container.getSize() == 0) {
            activity.fl_empty.setVisibility(View.VISIBLE);
        }
        else {
            activity.fl_empty.setVisibility(View.GONE);
        }

        // Adapter instantiate & binding.
        if ((activity.adapter == null) || (activity.pageOffset == 0)) {
            activity.adapter = activity.new RedPacketAdapter();
            activity.listView.setAdapter(activity.adapter);
        }
        else {
            activity.adapter.notifyDataSetChanged();
        }
        // With pageSize 10, offsets go 0, 10, 20 as pages arrive. SelectRedPacketRefreshListener
        // compares the loaded count with this offset to decide whether to request more.
        activity.pageOffset = activity.pageOffset + activity.pageSize;
    }

    @Override
    protected void showError(final String message, final int errorCode) {
        super.showError(message, errorCode);
    }
}
