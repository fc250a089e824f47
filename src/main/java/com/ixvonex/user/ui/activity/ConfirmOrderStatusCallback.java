/*
 * Reads the status field of the reply. When it equals "activated", the payment choice moves to the
 * oiv_lyfpay option and payType becomes "nnb". Any other status leaves the current choice in
 * place.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.R;
import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

/**
 * Handles the reply to the pay-status request. The askToActivate flag decides whether a
 * non-activated status asks the user to activate.
 */
class ConfirmOrderStatusCallback extends JsonResponseHandler {
    final ConfirmOrderActivity activity;
    final boolean askToActivate;
    
    ConfirmOrderStatusCallback(final ConfirmOrderActivity activity, final boolean askToActivate) {
        this.activity = activity;
        this.askToActivate = askToActivate;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        final String status = response.getString("status");
        if (status != null) {
            if ("activated".equals(status)) {
                // All three end images are set, so exactly one circle shows as selected whichever
                // option was chosen before.
                this.activity.oiv_alipay.setEndImageResource(R.drawable.circle_normal);
                this.activity.oiv_wxpay.setEndImageResource(R.drawable.circle_normal);
                this.activity.oiv_lyfpay.setEndImageResource(R.drawable.circle_selected);
                this.activity.payType = "nnb";
            }
            else if (this.askToActivate) {
                this.activity.showActivateDialog();
            }
        }
    }
    
    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        // Loading is dismissed after the base finish step, on success and on error alike.
        this.activity.dismissLoading();
    }
}
