/*
 * Hosts a web page whose address arrives in the "WEBURL" intent extra that launch sets. initViews
 * reads the address and snapshots the login flag. initListeners builds an AppJsInterface bridge,
 * configures the WebView and then loads the page. onResume compares the snapshot with
 * AppConstants.loggedIn and tells the bridge when the state changed. Page loads toggle a loading
 * indicator, and JavaScript alert, confirm and prompt calls appear as native blocking dialogs.
 */
package com.ixvonex.user.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.ui.webjs.AppJsInterface;

public class ActActivity extends BaseActivity {

    private String url;
    @Bind(R.id.wv_act)  public WebView wv_act;
    private AppJsInterface jsBridge;
    /**
     * Last login state seen by this screen; onResume compares it with AppConstants.loggedIn to
     * detect a login or logout that happened while the screen was hidden.
     */
    private boolean loggedIn = false;
    @Bind(R.id.tv_close_act) public TextView tv_close;
    @Bind(R.id.tv_refresh_act) public TextView tv_refresh;
    @Override
    protected int getLayoutId() {
        return R.layout.acticity_act;
    }

    @Override
    protected void initViews() {
        // The address is null if the activity was started without launch or without the "WEBURL"
        // extra.
        url=getIntent().getStringExtra("WEBURL");
        loggedIn = AppConstants.loggedIn;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(21)
    @Override
    protected void initListeners() {
        // The bridge is created first because its getVersion supplies the user agent suffix two
        // lines down.
        jsBridge = new AppJsInterface(this, wv_act);
        // WebView settings
        wv_act.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, http resources inside an https page are blocked. Older versions
            // keep the WebView default.
            wv_act.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // A page sees the default user agent followed by " Acme/" and the bridge version.
        wv_act.getSettings().setUserAgentString(wv_act.getSettings().getUserAgentString() +
                " Acme/" + jsBridge.getVersion());
        // The bridge becomes visible to page scripts as the global name app. This works only
        // because JavaScript was enabled above.
        wv_act.addJavascriptInterface(jsBridge, "app");
        wv_act.setWebViewClient(new PageWebViewClient());
        wv_act.setWebChromeClient(new JsWebChromeClient());
        // Loading comes last, after both clients are set, so the first page's start and finish
        // events already reach PageWebViewClient.
        wv_act.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // update loginfo onresume
        if (loggedIn != AppConstants.loggedIn) {
            loggedIn = AppConstants.loggedIn;
            jsBridge.loginRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed on the way out to release its resources, guarded against a null
        // field.
        if (wv_act != null) {
            wv_act.destroy();
        }
    }


    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start, including redirects and reloads, shows the loading indicator, and
            // onPageFinished dismisses it.
            showDefaultLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoading();
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request, so the page never loads past an SSL
            // error.
            handler.cancel();
        }
    }

    class JsWebChromeClient extends WebChromeClient {
        private JsWebChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
            // Returning true means the app owns the dialog. The dialog cannot be cancelled, so the
            // JsResult is always settled through the button listener, and the page's script stays
            // blocked until then.
            new AlertDialog.Builder(ActActivity.this)
                    .setTitle("提示").setMessage(message)
                            .setPositiveButton("确定", new WebConfirmClickListener(this, result))
                            .setCancelable(false).show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
            new AlertDialog.Builder(ActActivity.this)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new ActJsConfirmListener(this,result))
                    .setNeutralButton("取消", new JsResultCancelListener(this,result))
                    .setCancelable(false)
                    .show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActActivity.this);
            // The single-line field is prefilled with the page's defaultValue and passed to the
            // confirm listener, which reads it when the user confirms.
            final EditText et = new EditText(ActActivity.this);
            et.setSingleLine();
            et.setText(defaultValue);
            builder.setTitle("提示").setMessage(message).setView(et)
                    .setPositiveButton("确定", new  JsPromptConfirmListener(this,result,et))
                    .setNeutralButton("取消", new JsCancelClickListener(this,result))
                    .setCancelable(false).show();
            return true;
        }
    }

    /**
     * The URL travels under the same "WEBURL" key that initViews reads, so the two must stay in
     * step.
     */
    public static void launch(Activity activity,String url) {
        Intent intent=new Intent(activity,ActActivity.class);
        intent.putExtra("WEBURL",url);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Both listeners receive this activity, which they act on when their label is tapped.
        tv_close.setOnClickListener(new FinishOnClickListener(this));
        tv_refresh.setOnClickListener(new ActReloadClickListener(this));
    }

}
