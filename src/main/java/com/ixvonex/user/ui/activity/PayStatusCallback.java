/*
 * Checks an order's payment status for OrderDetailActivity. The string "paid" reloads the order.
 * Any other status shows the payment-error toast.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.R;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class PayStatusCallback extends JsonResponseHandler {
    final OrderDetailActivity activity;

    PayStatusCallback(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        // getString throws if status is absent, so neither the reload nor the toast happens then.
        if (json.getString("status").equals("paid")) {
            this.activity.loadOrder();
        } else {
            UiUtil.showToastResource(R.string.comfirm_order_pay_err);
        }
    }

    @Override
    public void onRequestStart() {
        // The loading view is dismissed in the start hook, before the status arrives.
        this.activity.dismissLoading();
    }

    @Override
    protected void showError(String msg, int code) {
        super.showError(msg, code);
    }
}
