/*
 * Handles the reply to order submission. On success it empties the cart, notifies listeners for
 * the shop, stores the new order id and pay total, and starts payment. Both error hooks reset
 * orderSubmitting to false. Loading is dismissed when the request ends.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.app.MainApp;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class ConfirmOrderSubmitCallback extends JsonResponseHandler {
    final ConfirmOrderActivity activity;
    
    ConfirmOrderSubmitCallback(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        this.activity.clearShopCart();
        MainApp.notifyListeners(this.activity.shopId);
        // orderSubmitting, orderId and payAmount are all set before payOrder is called. pay_total
        // is read as an int into payAmount, so with 1250 in the reply payAmount becomes 1250.
        this.activity.orderSubmitting = true;
        this.activity.orderId = response.getString("_id");
        this.activity.payAmount = response.getInt("pay_total");
        this.activity.payOrder();
    }
    
    @Override
    protected void showError(final String error, final int ec) {
        // ec 14005 turns preorder off and shows its dialog; any other error shows its message.
        switch (ec) {
            case AppConstants.ERROR_CODE_14005: {
                this.activity.preOrderAvailable = false;
                this.activity.showPreorderDisabledDialog();
                break;
            }
            default:
                super.showError(error, ec);
        }
        this.activity.orderSubmitting = false;
    }
    
    @Override
    protected void showDefaultError() {
        super.showDefaultError();
        // Like showError, this resets orderSubmitting, so the flag is false after either kind of
        // reported failure.
        this.activity.orderSubmitting = false;
    }
    
    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        this.activity.dismissLoading();
    }
}
