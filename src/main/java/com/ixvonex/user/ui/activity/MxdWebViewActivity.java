/*
 * Launcher for the web screen: startWebView puts the url and the title under the "url" and "title"
 * extras and starts this WebViewActivity subclass from the given activity.
 */
package com.ixvonex.user.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 0元付、名校贷的网页
 */
public class MxdWebViewActivity extends WebViewActivity {

    public static void startWebView(Activity from, String url, String title) {
        Intent intent = new Intent(from, MxdWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        from.startActivity(intent);
    }
}
