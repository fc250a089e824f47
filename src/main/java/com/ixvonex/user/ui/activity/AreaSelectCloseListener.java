/*
 * Closes the area selection screen on click without setting a result, unlike an item click.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class AreaSelectCloseListener implements View.OnClickListener {
    final AreaSelectActivity activity;

    AreaSelectCloseListener(AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
