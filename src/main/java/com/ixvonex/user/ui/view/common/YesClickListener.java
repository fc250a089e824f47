/*
 * Click listener for the "yes" button: it passes the owner's dialog and true to the callback when
 * one is set, leaving dismissal to the callback.
 */
package com.ixvonex.user.ui.view.common;

import android.view.View;

class YesClickListener implements View.OnClickListener {

    final ConfirmDialog owner;

    YesClickListener(ConfirmDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onResult(owner.dialog, true);
        }
    }
}
