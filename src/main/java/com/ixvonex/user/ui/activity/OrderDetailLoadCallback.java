/*
 * Loads an order's detail into OrderDetailActivity. It parses the response into orderDetail,
 * copies the total into money, wraps the order in a new OrderDetailContainer, and calls
 * fillOrderDetail to draw it. The start hook clears the loading view and the pull-down indicator,
 * and reveals the scroll view.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.domain.OrderDetail;
import com.ixvonex.user.domain.container.OrderDetailContainer;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class OrderDetailLoadCallback extends JsonResponseHandler {
    final OrderDetailActivity activity;

    OrderDetailLoadCallback(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        this.activity.orderDetail = JsonUtil.fromJson(json.toString(), OrderDetail.class);
        // A null parse result leaves money, the container and the screen unchanged.
        if (this.activity.orderDetail != null) {
            this.activity.money = this.activity.orderDetail.total;
            // A new container is made for each response, so a reload does not stack on top of the
            // previous order data.
            this.activity.orderDetailContainer = new OrderDetailContainer();
            this.activity.orderDetailContainer.addData(this.activity.orderDetail);
            this.activity.fillOrderDetail();
        }
    }

    @Override
    public void onRequestStart() {
        this.activity.dismissLoading();
        // Null checks let this hook run even before those views have been set.
        if (this.activity.prsv_orderdetail != null) {
            this.activity.prsv_orderdetail.onPullDownRefreshComplete();
        }
        if (this.activity.scrollView != null) {
            this.activity.scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showError(String msg, int code) {
        super.showError(msg, code);
    }
}
