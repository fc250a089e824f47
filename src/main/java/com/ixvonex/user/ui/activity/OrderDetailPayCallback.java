/*
 * Handles the server reply to a payment made from OrderDetailActivity. On success it records the
 * payment, refreshes the order view and closes the payment popup. On error code 15003 it also
 * clears the entered password.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class OrderDetailPayCallback extends JsonResponseHandler {

    OrderDetailPayCallback(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        UiUtil.showToast("支付成功");
        activity.paySuccess = true;
        // Starts the pull refresh from code so the order view reloads after payment.
        activity.prsv_orderdetail.doPullRefreshing(true, 0);
        activity.payPopup.dismiss();
    }

    @Override
    protected void showError(final String message, final int errorCode) {
        super.showError(message, errorCode);
        // The base class shows the message first, and for ERROR_CODE_15003 the password entry is
        // then reset.
        if (errorCode == AppConstants.ERROR_CODE_15003) {
            activity.passwordView.clearPassword();
        }
    }

}
