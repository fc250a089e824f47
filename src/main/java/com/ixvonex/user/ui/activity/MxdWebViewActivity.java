package com.ixvonex.user.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;

/**
 * 0元付、名校贷的网页
 */
public class MxdWebViewActivity extends BaseActivity {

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
        ib_back.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void initListeners() {
        tv_title.setText(title);

        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.setWebViewClient(new PageLoadWebViewClient());
        wv_content.setWebChromeClient(new AlertChromeClient());
        wv_content.loadUrl(url);
    }

    public static void startWebView(Activity from, String url, String title) {
        Intent intent = new Intent(from, MxdWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        from.startActivity(intent);
    }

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
            handler.cancel();
        }
    }

    class AlertChromeClient extends WebChromeClient {
        private AlertChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            new AlertDialog.Builder(MxdWebViewActivity.this).setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new JsConfirmClickListener(this, result))
                    .setCancelable(false)
                    .show();
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        if (wv_content != null) {
            wv_content.destroy();
        }
        super.onDestroy();
    }
}
