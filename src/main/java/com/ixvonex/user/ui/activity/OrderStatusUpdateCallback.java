/*
 * Reply handler for an order status change on OrderDetailActivity: success starts a pull-refresh
 * of the detail view, and an error shows the message through the base handler and then hides the
 * loading indicator.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

/**
 * Refreshes the order once the status update succeeds.
 */
class OrderStatusUpdateCallback extends JsonResponseHandler {
    final OrderDetailActivity activity;

    OrderStatusUpdateCallback(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        this.activity.prsv_orderdetail.doPullRefreshing(true, 0L);
    }

    @Override
    protected void showError(String msg, int code) {
        // The loading indicator is dismissed here only on error.
        super.showError(msg, code);
        this.activity.dismissLoading();
    }
}
