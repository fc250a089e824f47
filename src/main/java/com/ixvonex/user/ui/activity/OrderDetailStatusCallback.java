/*
 * Applies the account status reply to the payment options in OrderDetailActivity. An "activated"
 * status moves the selected marker from the oiv_alipay and oiv_wxpay rows to oiv_lyf and sets
 * payMethod to "nnb". Other statuses may open the bind dialog. The loading indicator is closed
 * when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.R;
import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class OrderDetailStatusCallback extends JsonResponseHandler {

    OrderDetailStatusCallback(final OrderDetailActivity activity, final boolean askToBind) {
        this.activity = activity;
        this.askToBind = askToBind;
    }

    final OrderDetailActivity activity;
    /**
     * askToBind is fixed for each request and decides whether a status other than "activated"
     * opens the bind dialog.
     */
    final boolean askToBind;

    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        // If the "status" key is missing, getString throws and this method ends before any UI
        // change.
        String status = response.getString("status");
        if (status != null) {
            if ("activated".equals(status)) { // 激活状态
                activity.oiv_alipay.setEndImageResource(R.drawable.circle_normal);
                activity.oiv_wxpay.setEndImageResource(R.drawable.circle_normal);
                activity.oiv_lyf.setEndImageResource(R.drawable.circle_selected);
                activity.payMethod = "nnb";
            }
            else {
                // Any other status changes nothing; the bind dialog appears only for requests made
                // with askToBind set.
                if (askToBind) {
                    activity.showBindDialog();
                }
            }
        }
    }

    /**
     * Runs at the end of the request, after the base class's finish handling, to close the loading
     * indicator.
     */
    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        activity.dismissLoading();
    }

}
