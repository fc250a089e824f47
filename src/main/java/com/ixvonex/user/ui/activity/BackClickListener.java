package com.ixvonex.user.ui.activity;

import android.view.View;

/**
 * Title-bar back button; behaves exactly like the system back key.
 */
class BackClickListener implements View.OnClickListener {
    final MxdWebViewActivity activity;

    BackClickListener(MxdWebViewActivity mxdWebViewActivity) {
        this.activity = mxdWebViewActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
