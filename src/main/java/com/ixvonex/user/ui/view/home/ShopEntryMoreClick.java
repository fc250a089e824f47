/*
 * Forwards clicks on the entry view's "more" text to the registered ShopEntryListener.onMoreClick;
 * with no listener set, clicks do nothing.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

class ShopEntryMoreClick implements View.OnClickListener {
    final ShopEntryView entryView;

    ShopEntryMoreClick(ShopEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onClick(final View view) {
        if (entryView.listener != null) {
            entryView.listener.onMoreClick();
        }
    }
}
