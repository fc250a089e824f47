/*
 * Gives a web page's script the app's version name through getVersion, and can reload the WebView
 * it was built with. It keeps the activity alongside that WebView.
 */
package com.ixvonex.user.ui.webjs;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixvonex.user.AppConfig;

/**
 * 活动页的JS接口，以 "app" 的名字注入网页
 */
public class AppJsInterface {

    private Activity activity;
    private WebView webView;

    public AppJsInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 当前版本号，也附在 User-Agent 之后
     */
    @JavascriptInterface
    public String getVersion() {
        return AppConfig.VERSION_NAME;
    }

    /**
     * 登录状态变化后重新加载页面
     */
    public void loginRefresh() {
        webView.reload();
    }
}
