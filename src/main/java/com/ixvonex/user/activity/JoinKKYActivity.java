/*
 * Shows a static join page with a back button and a join button, each handled by its own listener,
 * and records page views and time for analytics.
 */
package com.ixvonex.user.activity;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;

import com.ixvonex.user.R;
import com.umeng.analytics.MobclickAgent;

public class JoinKKYActivity extends BaseActivity {
    private ImageButton backButton;
    private Button joinButton;

    static String tag = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_joinkky;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page with the same slide-out animation the other screens use.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls are paired across onResume and onPause so analytics can measure
        // time on this page.
        MobclickAgent.onPageStart("JoinKKYActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("JoinKKYActivity");
        MobclickAgent.onPause(this);
    }

    // 初始化控件
    @Override
    protected void findViews() {
        backButton = (ImageButton) findViewById(R.id.ib_back_title_joinkky);
        joinButton = (Button) findViewById(R.id.bt_joinkky);
    }

    // 响应事件
    @Override
    protected void setListeners() {
        backButton.setOnClickListener(new JoinKKYBackClickListener(this));
        joinButton.setOnClickListener(new JoinKKYClickListener(this));
    }
}
