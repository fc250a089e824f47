/*
 * Starts an Alipay payment. It builds a quoted key=value order string from the caller's values and
 * from partner, seller and key strings read from resources, signs it with RsaSigner, appends the
 * signature, and runs OrderPayTask on a new thread. The result comes back through the
 * PayResultHandler.
 */
package com.ixvonex.user.pay.alipay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.ixvonex.user.R;
import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.util.RsaSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayManager {

    PayResultHandler callback;

    PayTask payTask;

    private static final String EMPTY_VALUE = "";

    /**
     * Static, so every constructor call overwrites these values for all instances.
     */
    private static String partner = "";
    private static String seller = "";
    private static String rsaPrivateKey = "";


    public PayManager(Context context, PayResultHandler callback) {
        this.callback = callback;

        partner = context.getString(R.string.ALI_PARTNER);
        seller = context.getString(R.string.ALI_SELLER);
        rsaPrivateKey = context.getString(R.string.ALI_RSA_PRIVATE_KEY);

        // The cast throws ClassCastException unless the context is an Activity.
        payTask = new PayTask((Activity) context);
    }

    public void pay(String outTradeNo, String subject, String body, String price) {
        try {
            String orderInfo = this.buildOrderInfo(outTradeNo, subject, body, price);
            // The signature covers exactly the fields from buildOrderInfo, which is why the sign
            // fields are appended only afterward.
            String sign = RsaSigner.sign(orderInfo, rsaPrivateKey);
            // RsaSigner gives null when the key can't sign (the ALI_* placeholders): Alipay then refuses the order.
            sign = URLEncoder.encode(sign == null ? "" : sign, "UTF-8");
            orderInfo += "&sign=" + "\"" + sign + "\"" + "&sign_type=" + "\"RSA\"";
            Runnable runnable = new OrderPayTask(this, orderInfo);
            new Thread(runnable).start();

        } catch (UnsupportedEncodingException e) {
            // This failure callback runs at once on the caller's thread, not through the handler.
            this.callback.onPayFailure();
        }

    }

    /**
     * Wraps each value in double quotes and joins the fields with &; for example, outTradeNo A1
     * and price 0.01 give ...&out_trade_no="A1"...&total_fee="0.01"... in that order.
     */
    private String buildOrderInfo(String outTradeNo, String subject, String body, String price) {

        String orderInfo = "partner=" + "\"" + partner + "\"";

        orderInfo += "&seller_id=" + "\"" + seller + "\"";

        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";

        orderInfo += "&subject=" + "\"" + subject + "\"";

        orderInfo += "&body=" + "\"" + body + "\"";

        orderInfo += "&total_fee=" + "\"" + price + "\"";

        orderInfo += "&notify_url=" + "\"" + ApiUrls.ALIPAY_PUSH_URL + "\"";

        orderInfo += "&service=\"mobile.securitypay.pay\"";

        orderInfo += "&payment_type=\"1\"";

        orderInfo += "&_input_charset=\"utf-8\"";

        orderInfo += "&it_b_pay=\"119m\"";


        return orderInfo;
    }

}
