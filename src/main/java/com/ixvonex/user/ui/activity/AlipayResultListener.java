/*
 * Receives the outcome of a payment for OrderDetailActivity. Each outcome shows a toast and clears
 * alipayInProgress. Only success sets paySuccess to true.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.R;
import com.ixvonex.user.pay.alipay.PayResultHandler;
import com.ixvonex.user.util.UiUtil;

class AlipayResultListener extends PayResultHandler {
    final OrderDetailActivity activity;

    AlipayResultListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onPaySuccess() {
        this.activity.paySuccess = true;
        // On success, a pull refresh of the order detail view starts with zero delay, so the order
        // is requested again.
        this.activity.prsv_orderdetail.doPullRefreshing(true, 0L);
        UiUtil.showToastResource(R.string.alipay_succuss);
        this.activity.alipayInProgress = false;
    }

    @Override
    public void onPayPending() {
        UiUtil.showToastResource(R.string.alipay_waite);
        this.activity.alipayInProgress = false;
        this.activity.paySuccess = false;
    }

    @Override
    public void onPayFailure() {
        UiUtil.showToastResource(R.string.alipay_fail);
        this.activity.alipayInProgress = false;
        this.activity.paySuccess = false;
    }
}
