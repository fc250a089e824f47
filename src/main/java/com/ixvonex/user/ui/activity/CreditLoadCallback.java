/*
 * Reads the user's credit from the response into OrderDetailActivity.credit and compares it with
 * orderDetail.total. orderDetail must already be loaded. Either the pay popup or the zero-balance
 * dialog follows, and the loading view is dismissed when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class CreditLoadCallback extends JsonResponseHandler {
    final OrderDetailActivity activity;

    CreditLoadCallback(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        // getLong throws if the credit key is missing or not numeric. In that case neither dialog
        // opens.
        this.activity.credit = json.getLong("credit");
        // A credit that covers the order total, equal included, asks for the pay password.
        if (this.activity.credit >= this.activity.orderDetail.total) {
            this.activity.showNnbPayPopup();
        } else {
            this.activity.showZeroBalanceDialog();
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        this.activity.dismissLoading();
    }
}
