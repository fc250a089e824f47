/*
 * Pay-result listener bound to one ConfirmOrderActivity; every outcome ends in openOrderDetail, so
 * the screen always moves on to the order detail.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.pay.alipay.PayResultHandler;

/**
 * Alipay result of the confirm-order screen: the order detail opens paid on success, unpaid
 * otherwise.
 */
class ConfirmOrderPayListener extends PayResultHandler {
    final ConfirmOrderActivity activity;

    ConfirmOrderPayListener(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess() {
        this.activity.openOrderDetail(true);
    }

    @Override
    public void onPayFailure() {
        this.activity.openOrderDetail(false);
    }

    /**
     * A pending payment is handled like a failure, so the detail screen opens as unpaid even
     * though the payment may still complete.
     */
    @Override
    public void onPayPending() {
        this.activity.openOrderDetail(false);
    }
}
