/*
 * Applies a successful order status update locally. It sets the held order's status to uncomment
 * and calls notifyDataSetChanged so the row rebinds with the new label and button. showError only
 * passes through to the parent handler.
 */
package com.ixvonex.user.adapter;

import org.json.JSONObject;

import com.ixvonex.user.domain.OrderList;
import com.ixvonex.user.net.JsonResponseHandler;

class OrderUncommentCallback extends JsonResponseHandler {

    final OrderAdapter adapter;
    final OrderList.Order order;

    OrderUncommentCallback(OrderAdapter adapter, OrderList.Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    protected void onDataReceived(JSONObject data) throws Exception {
        order.status = "uncomment";
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void showError(String text, int category) {
        super.showError(text, category);
    }

}
