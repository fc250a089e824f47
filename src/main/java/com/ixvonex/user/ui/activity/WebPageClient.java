/*
 * Web view client that dismisses the activity's loading view each time a page finishes loading.
 */
package com.ixvonex.user.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvonex.user.base.BaseActivity;

class WebPageClient extends WebViewClient {
    final BaseActivity activity;

    WebPageClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself instead of handing it to another
        // app.
        return false;
    }
}
