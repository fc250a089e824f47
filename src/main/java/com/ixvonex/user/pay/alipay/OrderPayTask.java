/*
 * Runs on a worker thread that PayManager starts. It makes the blocking PayTask.pay call with the
 * signed order string and posts the returned string to the PayManager's PayResultHandler, which
 * handles the result on that handler's own thread.
 */
package com.ixvonex.user.pay.alipay;

import android.os.Message;

class OrderPayTask implements Runnable {

    final PayManager payManager;

    final String orderInfo;

    OrderPayTask(PayManager payManager, String orderInfo) {
        this.payManager = payManager;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        String result = payManager.payTask.pay(orderInfo);
        Message msg = new Message();
        msg.obj = result;
        payManager.callback.sendMessage(msg);
    }
}
