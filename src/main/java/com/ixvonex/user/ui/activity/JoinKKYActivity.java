/*
 * Shows a web page with a back button: initData configures the WebView and loads JOIN_URL,
 * initListeners wires the button, and the page's JavaScript alerts appear as native dialogs.
 */
package com.ixvonex.user.ui.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;

/**
 * 加入的界面
 */
public class JoinKKYActivity extends BaseActivity {
    public static final String JOIN_URL = "https://join.example/wx2.html?channel=user";
    @Bind(R.id.ib_back_title_joinkky)
    public ImageButton ib_back;
    /**
     * Package-private so the binder in this package can assign it.
     */
    @Bind(R.id.wv_content)
    WebView wv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_joinkky;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        WebSettings webSettings = wv_content.getSettings();
        // Lays the page out at its declared viewport width and zooms out so it fits the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // Set before loadUrl so alerts raised during the first load are handled by it too.
        wv_content.setWebChromeClient(new AlertChromeClient());
        wv_content.loadUrl(JOIN_URL);
    }

    @Override
    protected void initListeners() {
        ib_back.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
    }

    /**
     * 以对话框显示网页的alert
     */
    class AlertChromeClient extends WebChromeClient {
        private AlertChromeClient() {}

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(JoinKKYActivity.this)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new JsConfirmClickListener(this, result))
                    .setCancelable(false)
                    .show();
            // Returning true marks the alert as handled here; the dialog cannot be cancelled, so
            // the positive button, whose listener gets the JsResult, is the only way to close it.
            return true;
        }
    }
}
