/*
 * Handles the payment reply. On success it shows a toast and opens the order detail with true.
 * Errors show their message through the base handler.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class ConfirmOrderPayCallback extends JsonResponseHandler {
    final ConfirmOrderActivity activity;
    
    ConfirmOrderPayCallback(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        UiUtil.showToast("\u652f\u4ed8\u6210\u529f");
        this.activity.openOrderDetail(true);
    }
    
    @Override
    protected void showError(final String error, final int ec) {
        super.showError(error, ec);
        // Only for ERROR_CODE_15003 is the password view also cleared, so the next entry starts
        // from empty.
        if (ec == AppConstants.ERROR_CODE_15003) {
            this.activity.passwordView.clearPassword();
        }
    }
}
