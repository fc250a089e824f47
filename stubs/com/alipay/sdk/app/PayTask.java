// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which can't be had.
// No payment can be made here: pay answers as Alipay does when the user cancels (resultStatus 6001),
// in Alipay's "resultStatus={..};result={..};memo={..}" form. Only a test's own call to answerNextPaid()
// makes the next pay answer paid (resultStatus 9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next pay(..) answers paid. */
    public static void answerNextPaid() {
        nextPaid = true;
    }

    /** Blocking, as the SDK's is: run it off the main thread. */
    public String pay(String orderInfo) {
        if (nextPaid) {
            nextPaid = false;
            return "resultStatus={9000};result={" + orderInfo + "&success=\"true\"};memo={}";
        }
        return "resultStatus={6001};result={};memo={用户中途取消}";
    }
}
