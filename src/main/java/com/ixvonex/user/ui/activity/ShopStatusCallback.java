/*
 * Checks whether the shop is open before ordering. pre_order_available is stored on the activity.
 * An open shop then goes on to order confirmation, while a closed one shows the shop-closed
 * message. The loading view is dismissed when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.R;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class ShopStatusCallback extends JsonResponseHandler {
    final ShopActivity activity;

    ShopStatusCallback(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        boolean isOpen = response.getBoolean("isopen");
        activity.preOrderAvailable = response.getBoolean("pre_order_available");
        if (isOpen) {
            activity.goToConfirmOrder();
        } else {
            UiUtil.showToastResource(R.string.shop_closed);
        }
    }

    @Override
    protected void showError(String errorMsg, int code) {
        super.showError(errorMsg, code);
    }

    @Override
    protected void onRequestFinish() {
        activity.dismissLoading();
    }
}
