/*
 * Shows one web page inside the app under a title bar. Callers start it through startWebView or
 * startWebViewForResult, which put the url and title extras. initViews reads those extras.
 * initListeners then sets the title, configures the WebView with JavaScript, page and dialog
 * clients and a script bridge, and loads the url. Back always finishes with RESULT_OK, and
 * onDestroy destroys the WebView before the base class runs.
 */
package com.ixvonex.user.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.ui.webjs.ShareJsInterface;

public class WebViewActivity extends BaseActivity {

    private String url;
    private String title;

    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.wv_content) WebView wv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(new WebViewBackListener(this));
    }

    @Override
    protected void initListeners() {
        tv_title.setText(title);

        // JavaScript is enabled before the bridge is added and before the page loads.
        wv_content.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 不允许混合内容
            wv_content.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        wv_content.setWebViewClient(new PageLoadWebViewClient());
        wv_content.setWebChromeClient(new JsAlertChromeClient());

        // Exposes a ShareJsInterface to page scripts under the name download.
        wv_content.addJavascriptInterface(new ShareJsInterface(this), "download");

        // 设置适合屏幕
        wv_content.getSettings().setUseWideViewPort(true);
        wv_content.getSettings().setLoadWithOverviewMode(true);
        // 设置缓存模式
        wv_content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        wv_content.loadUrl(url);
    }

    public static void startWebView(Activity from, String url, String title) {
        Intent intent = new Intent(from, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        from.startActivity(intent);
    }

    /**
     * Uses request code 100. Because onBackPressed always sets RESULT_OK, the caller receives 100
     * with RESULT_OK when the user backs out.
     */
    public static void startWebViewForResult(Activity from, String url, String title) {
        Intent intent = new Intent(from, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        from.startActivityForResult(intent, 100);
    }

    /**
     * Shows the loading view when each page starts and dismisses it when the page finishes.
     */
    private class PageLoadWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showDefaultLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }
    }

    class JsAlertChromeClient extends WebChromeClient {
        private JsAlertChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            // Replaces the browser alert with a dialog that cannot be cancelled, so it closes only
            // through its button, whose listener receives the JsResult. Returning true tells the
            // WebView the alert was handled.
            new AlertDialog.Builder(WebViewActivity.this).setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new WebJsConfirmListener(this, result))
                    .setCancelable(false)
                    .show();
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where binding never set the view.
        if (wv_content != null) {
            wv_content.destroy();
        }
        super.onDestroy();
    }
}
