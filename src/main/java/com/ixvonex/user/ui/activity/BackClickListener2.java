package com.ixvonex.user.ui.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final WebViewActivity activity;

    BackClickListener2(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sends the click through the activity's normal back handling.
        activity.onBackPressed();
    }
}
