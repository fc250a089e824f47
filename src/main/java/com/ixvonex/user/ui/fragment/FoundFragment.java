/*
 * Shows a web page in an embedded WebView and shows a back button once more than one distinct
 * address has finished loading. initData sets up the view and its three callback objects before
 * loading the start address, so every page event passes through them. The web view client decides
 * which links load in place and hands other schemes to the system. It also drives the loading
 * indicator and the list of visited addresses. The chrome client turns page alerts into native
 * dialogs, and the download listener passes download addresses to any app that can view them.
 */
package com.ixvonex.user.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Bind;

import com.blueware.agent.android.util.OneapmWebViewClient;
import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseFragment;
import com.ixvonex.user.config.Urls;
import com.ixvonex.user.util.ParamUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class FoundFragment extends BaseFragment {
    @Bind(R.id.wv_content)
    WebView wv_content;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    // 已打开过的页面地址,用于判断是否显示返回按钮
    List<String> urlHistory = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    public void initData() {
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.setWebViewClient(new FoundWebViewClient());
        wv_content.setWebChromeClient(new FoundChromeClient());
        wv_content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wv_content.setDownloadListener(new FoundDownloadListener());
        wv_content.getSettings().setUseWideViewPort(true);
        wv_content.getSettings().setLoadWithOverviewMode(true);
        // Loaded last so the clients set above already receive this first page's callbacks.
        wv_content.loadUrl(Urls.BANNER + ParamUtils.getUrlParams());
    }

    @Override
    protected void bindListeners() {
        ib_back.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void refreshData() {

    }

    /**
     * True once at least two distinct addresses have finished loading, e.g. the start page and one
     * followed link.
     */
    public boolean hasHistory() {
        return urlHistory.size() > 1;
    }

    /**
     * Runs whatever click listener bindListeners attached to the back button, even while the
     * button is hidden.
     */
    public void goBack() {
        ib_back.callOnClick();
    }

    private class FoundWebViewClient extends OneapmWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the address itself, while true means this
            // client took care of it. An address containing app-download stays true and is not
            // loaded at all, while a plain https page becomes false.
            boolean handled = true;
            if (url.toLowerCase().startsWith("http")
                    || url.toLowerCase().startsWith("https")) {
                // 下载链接不在 WebView 中加载
                if (!url.toLowerCase().contains("downloadanroid")
                        && !url.toLowerCase().contains("app-download")) {
                    // 再加载html地址
                    handled = false;
                }
            } else {
                // 判断是否有其他可以打开这个url的程序有就打开 否则就算了
                try {
                    // A non-http scheme such as mailto: goes to any app that can view it; if none
                    // can, the exception is printed and the link is still reported as handled.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return handled;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The start address and two specific hosts load without the loading indicator.
            if (!url.contains(Urls.BANNER) && !url.contains("ai.m.taobao")
                    && !url.contains("shop-app.example")) {
                activity.showLoading("加载中…");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!urlHistory.contains(url) && !url.contains("ai.m.taobao")) {
                urlHistory.add(url);
            }
            // Called on every finish, including pages that started without showing the indicator.
            activity.hideLoading();
            if (urlHistory.size() > 1) {
                ib_back.setVisibility(View.VISIBLE);
            } else {
                ib_back.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            handler.cancel();
        }
    }

    class FoundChromeClient extends WebChromeClient {
        private FoundChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Not cancelable, so the dialog closes only through its button, whose listener
            // receives the JsResult; returning true tells the WebView the alert was handled here.
            new AlertDialog.Builder(activity).setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new JsAlertClickListener(this, result))
                    .setCancelable(false)
                    .show();
            return true;
        }
    }

    private class FoundDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }
}
