/*
 * "More" screen with a back button and four entries. initData makes this activity the click
 * listener of all five views. onClick drops rapid repeat taps through ClickFilter and then picks
 * by view id: feedback and about open their activities, agreement opens a web screen with a fixed
 * URL, and update runs an update check.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.util.ClickFilter;
import com.umeng.update.UmengUpdateAgent;

/**
 * 更多：意见反馈、检查更新、关于、用户协议
 */
public class MineMoreActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.tv_suggest_more) TextView tv_suggest;
    @Bind(R.id.tv_update_more) TextView tv_update;
    @Bind(R.id.tv_about_more) TextView tv_about;
    @Bind(R.id.tv_agreement_more) TextView tv_agreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_more;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(this);
        tv_suggest.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        tv_about.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        // A tap rejected as too quick returns before the switch, so one double tap cannot start
        // two screens or two update checks.
        if (ClickFilter.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_suggest_more:
                startActivity(new Intent(this, SuggestActivity.class));
                break;
            case R.id.tv_update_more:
                // 检查结果由 AppUpdateListener 提示
                UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));
                UmengUpdateAgent.update(this);
                break;
            case R.id.tv_about_more:
                startActivity(new Intent(this, AboutKKYActivity.class));
                break;
            case R.id.tv_agreement_more:
                // The agreement page opens through UserAgreementActivity's own start method with
                // ApiUrls.USER_AGREEMENT_URL.
                UserAgreementActivity.start(this, ApiUrls.USER_AGREEMENT_URL);
                break;
            default:
                break;
        }
    }
}
