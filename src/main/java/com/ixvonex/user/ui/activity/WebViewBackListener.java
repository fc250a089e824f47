/*
 * Click listener that ties a back control to the WebViewActivity given at construction, so a tap
 * acts as the back action.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

class WebViewBackListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sends the click through the activity's normal back handling.
        activity.onBackPressed();
    }
}
