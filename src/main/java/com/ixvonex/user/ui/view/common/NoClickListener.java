/*
 * Click listener for the "no" button: it passes the owner's dialog and false to the callback, read
 * at click time, and does nothing if the callback is null.
 */
package com.ixvonex.user.ui.view.common;

import android.view.View;

class NoClickListener implements View.OnClickListener {

    final ConfirmDialog owner;

    NoClickListener(ConfirmDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onResult(owner.dialog, false);
        }
    }
}
