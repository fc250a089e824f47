package com.ixvonex.user.ui.activity;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class ConfirmOrderCreditCallback extends JsonResponseHandler {
    final ConfirmOrderActivity activity;
    
    ConfirmOrderCreditCallback(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        this.activity.creditBalance = response.getLong("credit");
        // A balance that covers the pay amount, equal included, asks for the pay password. With
        // credit 500 and payAmount 500 the password popup is shown.
        if (this.activity.creditBalance >= this.activity.payAmount) {
            this.activity.showNnbPasswordPopup();
        }
        else {
            this.activity.showInsufficientBalanceDialog();
        }
    }
    
    @Override
    protected void showError(final String error, final int ec) {
        super.showError(error, ec);
        // After the usual error message, the order detail opens with false.
        this.activity.openOrderDetail(false);
    }
}
