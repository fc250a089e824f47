/*
 * Positive-button handler of the receipt confirmation dialog; it takes the adapter and order from
 * its parent OrderActionListener and requests the uncomment status.
 */
package com.ixvonex.user.adapter;

import android.content.DialogInterface;

class ReceiveConfirmListener implements DialogInterface.OnClickListener {

    final OrderActionListener parent;

    ReceiveConfirmListener(OrderActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        parent.adapter.updateStatus(parent.order, "uncomment");
    }
}
