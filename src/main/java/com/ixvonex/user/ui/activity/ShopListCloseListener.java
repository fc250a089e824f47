/*
 * Closes the shop list screen on click and does nothing else before finishing.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class ShopListCloseListener implements View.OnClickListener {
    final ShopListActivity activity;

    ShopListCloseListener(ShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
