/*
 * Runs a WeChat payment in two hops. pay clears the shared success flag and asks the server for a
 * prepay order. WxPrepayCallback hands the reply to processResponse, which copies its fields into
 * a PayReq and sends it through the IWXAPI built in the constructor. The outcome is read back
 * later from the static flag that WXPayEntryActivity sets, so checkPaySuccess means something only
 * after that activity has run.
 */
package com.ixvonex.user.wxapi;

import android.app.Activity;

import com.ixvonex.user.api.UserApi;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付: asks the server for a prepay order (wechat.prepay), hands it to the WeChat app, and
 * reads the outcome that WXPayEntryActivity records.
 */
public class WxPayer {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    public WxPayer(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID);
        api.registerApp(APP_ID);
    }

    public boolean isAppInstalled() {
        return api.isWXAppInstalled();
    }

    public boolean isInstalled() {
        return isAppInstalled();
    }

    public void pay(String orderId) {
        // Reset before the request, so a success left over from an earlier payment is not read as
        // this one's.
        WXPayEntryActivity.paySuccess = false;
        UserApi.payByWechat(orderId, new WxPrepayCallback(this));
    }

    /**
     * The wechat.prepay reply carries the fields of WeChat's pay request.
     */
    static void processResponse(WxPayer payer, JSONObject data) {
        PayReq req = new PayReq();
        // Falls back to the app's own id when the reply has no appid. Any other missing field
        // becomes an empty string.
        req.appId = data.optString("appid", APP_ID);
        req.partnerId = data.optString("partnerid");
        req.prepayId = data.optString("prepayid");
        req.packageValue = data.optString("package");
        req.nonceStr = data.optString("noncestr");
        req.timeStamp = data.optString("timestamp");
        req.sign = data.optString("sign");
        payer.api.sendReq(req);
    }

    public boolean checkPaySuccess() {
        return WXPayEntryActivity.paySuccess;
    }

    public boolean getPayResult() {
        return checkPaySuccess();
    }
}
