/*
 * Keeps the activity it is created with and declares no methods of its own.
 */
package com.ixvonex.user.ui.webjs;

import android.app.Activity;

/**
 * 网页的JS接口，以 "download" 的名字注入 WebViewActivity 的网页
 */
public class ShareJsInterface {

    private Activity activity;

    public ShareJsInterface(Activity activity) {
        this.activity = activity;
    }
}
