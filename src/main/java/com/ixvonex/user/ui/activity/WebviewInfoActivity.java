/*
 * Shows a web page in a WebView. start writes the URL and title into the intent. The BaseActivity
 * hooks then read those extras in initViews, wire the back button in initData, and in
 * initListeners enable JavaScript, attach a WebPageClient and load the page behind the default
 * loading indicator. initListeners uses url and title, so it depends on initViews having run
 * first.
 */
package com.ixvonex.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;

/**
 * 显示指定网址的网页，标题非空时显示标题
 */
public class WebviewInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.wv_user_agreement) WebView mWebView;
    @Bind(R.id.tv_title) TextView tv_title;

    private String url;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_info;
    }

    @Override
    protected void initViews() {
        // The keys WEBURL and TITLE must match the ones written in start.
        url = getIntent().getStringExtra("WEBURL");
        title = getIntent().getStringExtra("TITLE");
    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // The one-argument start passes "", so in that case tv_title keeps whatever text it
        // already has.
        if(!title.equals("")){
            tv_title.setText(title);
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebPageClient(this));
        // The loading indicator is shown before loadUrl, so it is already visible when the first
        // page request starts.
        showDefaultLoading();
        mWebView.loadUrl(url);
    }

    /**
     * 启动页面无特定Title
     */
    public static void start(Activity activity, String url) {
        WebviewInfoActivity.start(activity, url, "");
    }

    /**
     * Both extras are always put. The one-argument overload only supplies an empty title.
     */
    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebviewInfoActivity.class);
        intent.putExtra("WEBURL", url);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only ib_back is handled: its click closes the screen with finish(), and any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;

            default:
                break;
        }
    }
}
