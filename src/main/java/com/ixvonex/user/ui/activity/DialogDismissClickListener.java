/*
 * Used by a view inside the shop screen's goods box popup. Dismissing the popup is the click's
 * only effect, and the ShopActivity is held next to the popup reference.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

/**
 * Dismisses the given GoodsBoxPopup when clicked.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final ShopActivity.GoodsBoxPopup popup;
    final ShopActivity activity;

    DialogDismissClickListener(ShopActivity.GoodsBoxPopup popup, ShopActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
