package com.ixvonex.user.ui.activity;

import android.view.View;

/**
 * Dismisses the given ShopPopup when clicked.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final ShopActivity.ShopPopup popup;
    final ShopActivity activity;

    DialogDismissClickListener(ShopActivity.ShopPopup popup, ShopActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
