/*
 * Shows a web page in a WebView whose JavaScript can call into the app through a JsBridge exposed
 * as "app". Callers use start, which puts the URL in the "WEBURL" extra; initData reads it and
 * records the login flag, and loadData then configures and loads the WebView. When the login state
 * changes while the screen is in the background, onResume notifies the page through the bridge.
 * JavaScript alert, confirm and prompt are shown as native dialogs, and page loads toggle
 * BaseActivity's loading dialog.
 */
package com.ixvonex.user.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.common.AppConfig;
import com.ixvonex.user.web.js.JsBridge;
import com.umeng.analytics.MobclickAgent;

public class ActActivity extends BaseActivity {

    WebView webView;

    private TextView closeButton;
    private TextView refreshButton;

    /**
     * Login state the page last saw; compared in onResume to decide whether the bridge must
     * refresh the page.
     */
    private boolean loggedIn = false;
    private String url;
    private JsBridge bridge;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_act;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("WEBURL");
        // Taken before the page loads, so only later changes trigger loginRefresh.
        loggedIn = AppConfig.isLoggedIn;
    }

    @Override
    protected void loadData() {
        setupWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Uses the login_out animation, matching login_in in start.
            overridePendingTransition(R.anim.stay, R.anim.login_out);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loggedIn != AppConfig.isLoggedIn) {
            loggedIn = AppConfig.isLoggedIn;
            // bridge is created in loadData, which runs in onCreate before the first onResume.
            bridge.loginRefresh();
        }

        MobclickAgent.onPageStart("ActActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ActActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity has been torn down by super.onDestroy.
        webView.destroy();
    }

    /**
     * Opens this screen for url from currentActivity with the login_in animation; the URL travels
     * in the "WEBURL" extra read by initData.
     */
    public static void start(Activity currentActivity, String url) {
        Intent intent = new Intent(currentActivity, ActActivity.class);
        intent.putExtra("WEBURL", url);
        currentActivity.startActivity(intent);
        currentActivity.overridePendingTransition(R.anim.login_in, R.anim.stay);
    }

    @Override
    protected void findViews() {

        webView = (WebView) findViewById(R.id.wv_act);

        closeButton = (TextView) findViewById(R.id.tv_close_act);
        refreshButton = (TextView) findViewById(R.id.tv_refresh_act);
    }

    private void setupWebView() {

        bridge = new JsBridge(this, webView);

        // 开启js支持和指定ua后缀
        webView.getSettings().setJavaScriptEnabled(true);
        // Appends " KKY/" plus the bridge's version to the default user agent so the server can
        // tell requests come from this app.
        webView.getSettings().setUserAgentString(
                webView.getSettings().getUserAgentString() + " KKY/"
                        + bridge.getVersion());

        // Page scripts reach the bridge as window.app.
        webView.addJavascriptInterface(bridge, "app");
        webView.setWebViewClient(new ActWebViewClient());
        webView.setWebChromeClient(new ActChromeClient());
        webView.loadUrl(url);
    }

    @Override
    protected void bindListeners() {

        closeButton.setOnClickListener(new ActCloseListener(this));
        refreshButton.setOnClickListener(new ActRefreshListener(this));
    }

    /**
     * Returning true from each callback tells the WebView the app shows the dialog itself; the
     * result object is handed to the button listeners, and the dialogs are not cancelable, so they
     * close only through a button.
     */
    class ActChromeClient extends WebChromeClient {
        private ActChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            new AlertDialog.Builder(ActActivity.this).setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new JsAlertOkListener(this, result))
                    .setCancelable(false).create().show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            new AlertDialog.Builder(ActActivity.this).setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new JsConfirmOkListener(this, result))
                    .setNeutralButton("取消", new JsConfirmCancelListener(this, result))
                    .setCancelable(false).create().show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(
                    ActActivity.this);
            // Single-line field prefilled with the prompt's default value; the OK listener gets
            // the field to read its text.
            final EditText editText = new EditText(ActActivity.this);

            editText.setSingleLine();
            editText.setText(defaultValue);

            dialog.setTitle("提示")
                    .setMessage(message)
                    .setView(editText)
                    .setPositiveButton("确定",
                            new JsPromptOkListener(this, result, editText))
                    .setNeutralButton("取消", new JsPromptCancelListener(this, result))
                    .setCancelable(false).create().show();

            return true;
        }
    }

    private class ActWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any SSL error cancels the load instead of continuing.
            handler.cancel();
        }
    }
}
