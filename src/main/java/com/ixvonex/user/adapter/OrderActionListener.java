/*
 * Handles taps on an order row's action button and chooses what to do by order status. Paid and
 * uncomment orders open the comment screen, and unpaid ones open the order detail. A sending order
 * shows an AlertDialog whose positive button's ReceiveConfirmListener requests the status update,
 * and any other status does nothing.
 */
package com.ixvonex.user.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.ixvonex.user.domain.OrderList;

class OrderActionListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final OrderList.Order order;

    OrderActionListener(OrderAdapter adapter, OrderList.Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // The status must be non-null, because a switch on a String calls hashCode on it.
        switch (order.status) {
            case "paid":
            case "uncomment":
                adapter.openComment(order);
                break;
            // Nothing changes until the user confirms; the negative button has no listener, so it
            // only closes the dialog.
            case "sending":
                // 确认收货
                new AlertDialog.Builder(adapter.context).setMessage("\u786e\u8ba4\u6536\u5230\u8d27\u4e86\u5417\uff1f")
                        .setTitle("\u63d0\u793a")
                        .setPositiveButton("\u786e\u5b9a", new ReceiveConfirmListener(this))
                        .setNegativeButton("\u53d6\u6d88", null)
                        .show();
                break;
            case "unpaid":
                adapter.openOrderDetail(order);
                break;
            default:
                break;
        }
    }
}
