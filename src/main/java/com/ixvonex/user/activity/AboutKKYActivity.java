/*
 * Shows the app version on an about screen and closes it with a slide-out animation on back press
 * or via the back button. loadData runs after findViews in BaseActivity.onCreate, so versionText
 * is already bound when the version string is set, and page start/end and session time are
 * reported to the analytics agent in onResume and onPause.
 */
package com.ixvonex.user.activity;

import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvonex.user.AppConfig;
import com.ixvonex.user.R;
import com.umeng.analytics.MobclickAgent;

public class AboutKKYActivity extends BaseActivity {

    // 顶栏布局
    private ImageButton backButton;
    private TextView versionText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutkky;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // The text is the fixed prefix followed by AppConfig.VERSION_NAME.
        versionText.setText("版本  v" + AppConfig.VERSION_NAME);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // The stay/slide-right-out pair keeps the screen below still while this one slides
            // away to the right.
            overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("AboutKKYActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("AboutKKYActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void findViews() {

        backButton = (ImageButton) findViewById(R.id.ib_back_title_aboutkky);
        versionText = (TextView) findViewById(R.id.tv_version_aboutkky);
    }

    @Override
    protected void bindListeners() {

        backButton.setOnClickListener(new AboutKKYBackListener(this));

    }
}
