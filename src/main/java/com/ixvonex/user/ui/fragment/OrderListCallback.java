/*
 * Handles the JSON reply for one page of orders: it parses an OrderList, merges it into
 * OrderFragment's orders list, and updates the paging state (skip and plv's has-more flag) and the
 * list, empty or error views. OrderListRefreshListener resets skip before a refresh, and this
 * callback advances it after each non-empty page.
 */
package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.OrderAdapter;
import com.ixvonex.user.domain.OrderList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class OrderListCallback extends JsonResponseHandler {
    final OrderFragment orderFragment;

    OrderListCallback(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    /**
     * Merges one page into orderFragment.orders: offset 0 replaces the list, later offsets append to it.
     */
    @Override
    protected void onDataReceived(JSONObject jo) throws Exception {
        OrderList res = JsonUtil.fromJson(jo.toString(), OrderList.class);
        orderFragment.showList();
        // A short page ends paging; e.g. pageSize 10 with 7 orders received stops further pull-up
        // loads.
        if (res.orders.size() < orderFragment.pageSize) {
            orderFragment.plv.setHasMoreData(false);
        }
        if (orderFragment.skip == 0) {
            orderFragment.orders.clear();
        }
        for (int i = 0; i < res.orders.size(); i++) {
            orderFragment.orders.add(res.orders.get(i));
        }
        // An empty reply past the first page only shows a toast and leaves skip unchanged, while
        // an empty first page shows the empty view.
        if (orderFragment.skip != 0 && res.orders.size() == 0) {
            UiUtil.showToastResource(R.string.orderlist_loadingall);
        } else if (orderFragment.skip == 0 && res.orders.size() == 0) {
            orderFragment.showEmpty();
        } else {
            // The adapter is created on the first non-empty load; later loads hand it the list
            // again and jump to the top after a refresh.
            if (orderFragment.adapter == null) {
                orderFragment.adapter = new OrderAdapter(orderFragment.activity, orderFragment.orders);
                orderFragment.listView.setAdapter(orderFragment.adapter);
            } else {
                orderFragment.adapter.setItems(orderFragment.orders);
                if (orderFragment.skip == 0) {
                    orderFragment.listView.setSelection(0);
                }
            }
            // skip is an offset into the order list, advanced by one page each load
            orderFragment.skip = orderFragment.skip + orderFragment.pageSize;
        }
    }

    @Override
    public void onRequestStart() {
        // Both pull indicators are ended as the request starts.
        orderFragment.plv.onPullDownRefreshComplete();
        orderFragment.plv.onPullUpRefreshComplete();
    }

    @Override
    protected void showError(String error, int dialogOrToast) {
        super.showError(error, dialogOrToast);
        orderFragment.showError(orderFragment.activity.getString(R.string.err_net_send));
    }
}
