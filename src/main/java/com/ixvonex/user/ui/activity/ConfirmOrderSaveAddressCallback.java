/*
 * Runs after the new address has been saved. If its area is outside the delivery area, the
 * out-of-range dialog opens. Otherwise a success toast is shown and the order is submitted.
 * Loading is dismissed when the request ends.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class ConfirmOrderSaveAddressCallback extends JsonResponseHandler {
    final ConfirmOrderActivity activity;
    
    ConfirmOrderSaveAddressCallback(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        if (!this.activity.isInDeliveryArea(this.activity.addrParams.getAreaId())) {
            this.activity.showOutOfRangeDialog();
        }
        else {
            UiUtil.showToast("\u6536\u8d27\u5730\u5740\u4fdd\u5b58\u6210\u529f");
            this.activity.submitIgnoringRange();
        }
    }
    
    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        this.activity.dismissLoading();
    }
}
