/*
 * Forwards clicks on the entry view's shop name text to the registered
 * ShopEntryListener.onShopNameClick; with no listener set, clicks do nothing.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

class ShopEntryNameClick implements View.OnClickListener {
    final ShopEntryView entryView;

    ShopEntryNameClick(ShopEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onClick(final View view) {
        if (entryView.listener != null) {
            entryView.listener.onShopNameClick();
        }
    }
}
