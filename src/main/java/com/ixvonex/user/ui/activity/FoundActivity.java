/*
 * Hosts the discover page in a WebView and keeps its own list of finished page URLs for back
 * navigation, in place of the WebView's history. InnerWebViewClient decides which links stay in
 * the view and hands other schemes to external apps. It also shows a loading indicator for pages
 * outside a few hosts and records each new URL when a page finishes. Back presses pop that list
 * and reload the previous entry until one entry remains, then close the activity. JavaScript
 * alerts become native dialogs, and downloads open through an external view intent.
 */
package com.ixvonex.user.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class FoundActivity extends BaseActivity {
    @Bind(R.id.wv_content)
    WebView wv_content;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    /**
     * URLs of finished pages in first-visit order. A URL already in the list is not added again,
     * so revisiting a page does not grow the list.
     */
    private List<String> urlHistory = new ArrayList<String>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_found;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(new FoundBackClickListener(FoundActivity.this));
    }

    @Override
    protected void initListeners() {

        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.setWebViewClient(new InnerWebViewClient());
        wv_content.setWebChromeClient(new JsAlertChromeClient());
        wv_content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wv_content.setDownloadListener(new ExternalDownloadListener());
        // Wide viewport with overview mode scales pages to fit the screen width.
        wv_content.getSettings().setUseWideViewPort(true);
        wv_content.getSettings().setLoadWithOverviewMode(true);
        // The user id is appended straight onto DISCOVER_URL.
        wv_content.loadUrl(ApiUrls.DISCOVER_URL + UserPrefs.getUserId());
    }

    @Override
    public void onBackPressed() {
        // With history [A, B, C], back removes C and loads B; with only [A] left, the activity
        // closes.
        if(canGoBackInHistory()){
            goBackInHistory();
        }else {
            super.onBackPressed();
        }
    }

    public boolean canGoBackInHistory(){
        // More than one entry is needed, because the last entry is the page shown now.
        return urlHistory.size() > 1;
    }

    public void goBackInHistory(){
        // Drops the current page, then loads the new last entry. Loading it fires onPageFinished
        // again, but the contains check there keeps it from being added twice.
        urlHistory.remove(urlHistory.size() - 1);
        wv_content.loadUrl(urlHistory.get(urlHistory.size() - 1));
    }

    class JsAlertChromeClient extends WebChromeClient {
        private JsAlertChromeClient() {}

        /**
         * 处理alert提示
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            // The dialog cannot be cancelled, so the page's script waits until the confirm
            // listener, which holds the JsResult, runs. Returning true tells the WebView that this
            // client handles the alert.
            new AlertDialog.Builder(FoundActivity.this)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new FoundJsConfirmListener(this, result))
                    .setCancelable(false)
                    .show();
            return true;
        }
    }

    private class ExternalDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Any download URL is passed to whatever app handles ACTION_VIEW for it; nothing is
            // downloaded inside the WebView.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private class InnerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For http and https links, returning false lets the WebView load them itself. Links
            // that contain one of the download markers return true instead and are dropped without
            // loading.
            if (url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https")) {
                //处理第三方下载
                if (url.toLowerCase().contains("downloadanroid")
                        || url.toLowerCase().contains("app-download")) {
                    return true;
                } else {
                    return false;
                }
            }

            // Other schemes go to an external activity. If none can handle the URL, the exception
            // is only logged, and returning true still keeps the WebView from loading it.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // No loading indicator is shown for the discover page or the two listed hosts. Other
            // pages show one until onPageFinished dismisses it.
            if (!(url.contains(ApiUrls.DISCOVER_URL) || url.contains("ai.m.taobao") || url.contains("shop-site.example"))) {
                showLoading("加载中…");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Pages on the taobao host are never recorded, so back navigation skips them.
            if (!(urlHistory.contains(url) || url.contains("ai.m.taobao"))){
                urlHistory.add(url);
            }
            // Called on every finish, including pages that never showed an indicator.
            dismissLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书错误时取消加载
            handler.cancel();
        }
    }
}
