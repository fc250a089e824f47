/*
 * Copies the order id from OrderDetailActivity to the system clipboard on a long press, then shows
 * a "copied" toast. The clipboard API is chosen by platform level, because the ClipData-based
 * manager exists only from API 11.
 */
package com.ixvonex.user.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.ixvonex.user.R;
import com.ixvonex.user.util.UiUtil;

class OrderDetailCopyListener implements View.OnLongClickListener {

    OrderDetailCopyListener(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @SuppressLint("NewApi")
    @Override
    public boolean onLongClick(final View v) {
        // API 11 and above use android.content.ClipboardManager with ClipData, while older
        // releases only have android.text.ClipboardManager.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            final android.content.ClipboardManager cmb = (android.content.ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets a null label because only the plain-text order id is needed.
            cmb.setPrimaryClip(android.content.ClipData.newPlainText(null, activity.orderId));
        }
        else {
            final android.text.ClipboardManager cmb = (android.text.ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(activity.orderId);
        }
        UiUtil.showToastResource(R.string.orderdetail_copied);
        // Returning false leaves the long click unconsumed, so the view's own long-click handling
        // may still go on.
        return false;
    }

}
