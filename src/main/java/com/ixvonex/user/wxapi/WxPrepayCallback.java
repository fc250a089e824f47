/*
 * Connects the prepay request to WxPayer. The inherited JSON handling passes the reply's data to
 * onDataReceived, which forwards it with the stored payer to processResponse, and that sends the
 * pay request to WeChat.
 */
package com.ixvonex.user.wxapi;

import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

/**
 * Passes received data to WxPayer.processResponse.
 */
class WxPrepayCallback extends JsonResponseHandler {
    final WxPayer payer;

    WxPrepayCallback(WxPayer payer) {
        this.payer = payer;
    }

    @Override
    protected void onDataReceived(JSONObject data) throws Exception {
        WxPayer.processResponse(payer, data);
    }

    /**
     * Errors are shown as a toast with both the code and the message, replacing the inherited
     * error handling.
     */
    @Override
    protected void showError(String error, int errorCode) {
        // For example, code 10 with reason x shows the toast "code=10 msg=x".
        UiUtil.showToast("code=" + errorCode + " msg=" + error);
    }
}
