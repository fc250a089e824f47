/*
 * Shows the page at the URL passed in the WEBURL extra in a JavaScript-enabled web view, with a
 * back button that closes the screen. Callers open it through start, which writes that extra and
 * plays the entry animation.
 */
package com.ixvonex.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;

/**
 * 用户使用协议
 */
public class UserAgreementActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.wv_user_agreement)
    WebView mWebView;
    /**
     * Read from the intent in initViews and loaded in initData; it is null when the extra was
     * never set.
     */
    private String webUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initViews() {
        // The key must match the one written by start.
        webUrl = getIntent().getStringExtra("WEBURL");
    }

    @Override
    protected void initListeners() {
        ib_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebPageClient(this));
        showDefaultLoading();
        mWebView.loadUrl(webUrl);
    }

    /**
     * Uses login_in for this screen and stay for the calling activity.
     */
    public static void start(Activity activity, String webUrl) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        intent.putExtra("WEBURL", webUrl);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.login_in, R.anim.stay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                // Called after finish, so closing uses stay for the screen underneath and
                // login_out for this one, reversing start.
                overridePendingTransition(R.anim.stay, R.anim.login_out);
                break;
        }

    }
}
