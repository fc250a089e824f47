/*
 * Handler subclass that turns the raw result string from OrderPayTask into one of three abstract
 * callbacks, which run on the thread this handler is bound to.
 */
package com.ixvonex.user.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public abstract class PayResultHandler extends Handler {
	
	@Override
    public void handleMessage(Message msg) {
        PayResult payResult = new PayResult((String) msg.obj);

        payResult.getResult();

        String resultStatus = payResult.getResultStatus();

        // TextUtils.equals is null-safe: "9000" leads to onPaySuccess, "8000" leads to
        // onPayPending, and any other status, including null, leads to onPayFailure.
        if (TextUtils.equals(resultStatus, "9000")) {
        	onPaySuccess();
        	
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
            	onPayPending();
            } else {
            	onPayFailure();
            }
        }

    }
	
	public abstract void onPaySuccess();
	
	public abstract void onPayFailure();
	
    public abstract void onPayPending();
}
