/*
 * Runs the login screen: a ViewPager with an SMS-code page and a password page under a tab strip,
 * plus register and back buttons. saveLoginInfo stores the server's tokens and ids together with a
 * uuid created for this instance, then sets the shared AppConstants.loggedIn flag that
 * HomeActivity.onResume watches. onLoginFinished can return result 305 with the LoginResp to the
 * caller. SmsCodeReader listens for incoming codes only between onResume and onPause and forwards
 * them to the SMS page.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.astuetz.PagerSlidingTabStrip;
import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.base.BaseFragment;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.LoginResp;
import com.ixvonex.user.ui.fragment.LoginPassFragment;
import com.ixvonex.user.ui.fragment.LoginSMSFragment;
import com.ixvonex.user.ui.view.common.CommonPopupWindow;
import com.ixvonex.user.util.ClickFilter;
import com.ixvonex.user.util.SmsCodeReader;
import com.ixvonex.user.util.UiUtil;
import com.ixvonex.user.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LoginActivity extends BaseActivity implements View.OnClickListener, SmsCodeReader.CodeListener
{
    @Bind(R.id.ib_back_title_login)
    ImageButton ib_back;

    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.pv_login)
    ViewPager pv_login;
    @Bind(R.id.ll_parent)
    LinearLayout ll_parent;
    @Bind(R.id.tabs_loginway_login)
    PagerSlidingTabStrip tabs_loginway;

    /**
     * initViews sets this to a 32-character hex string, a random UUID with its four dashes
     * removed, and saveLoginInfo saves it as the user token.
     */
    public String uuid = "";
    private SmsCodeReader smsWatcher;
    private CommonPopupWindow inviteDialog;

    /**
     * Indexes match the fragments list: 0 is the SMS page and 1 is the password page.
     */
    private final String[] tabTitles = {"快捷登录", "密码登录"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        uuid = UUID.randomUUID().toString().trim().replaceAll("-", "");

        //special price good notification
        if(getIntent().getBooleanExtra("specialPriceFlag", false)) {
            UiUtil.showToastResource(R.string.special_price_good_notification);
        }

        //Initialize fragment
        fragments = new ArrayList<>();

        // The fragments are created here because the adapter set in initListeners reads this list.
        // The order they are added in must match tabTitles.
        smsFragment = new LoginSMSFragment();
        fragments.add(smsFragment);

        passFragment = new LoginPassFragment();
        fragments.add(passFragment);
    }

    @Override
    protected void initListeners() {
        pv_login.setAdapter(new LoginPagerAdapter(getSupportFragmentManager()));
        tabs_loginway.setViewPager(pv_login);
        tabs_loginway.setTextColor(UiUtil.getColor(R.color.main_color));

        //auto fill code
        smsWatcher = new SmsCodeReader(this);
    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickFilter reports as rapid repeats are dropped entirely.
        if(!ClickFilter.isRapidClick())
        {
            switch (v.getId())
            {
                case R.id.ib_back_title_login:
                    finish();
                    break;
                case R.id.tv_register:
                    Intent registerToIntent = new Intent(this, SignupActivity.class);
                    // Signup starts with request code 104. onActivityResult handles results 303
                    // and 304 from any screen this activity started.
                    startActivityForResult(registerToIntent, 104);
                    break;
                // iv_cross sits inside the invite popup, and showInviteCodePopup registers this
                // activity as its click listener.
                case R.id.iv_cross:
                    if(inviteDialog != null && inviteDialog.isShowing()){
                        inviteDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reader runs only while the screen is in the foreground; onPause stops it.
        smsWatcher.start(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        smsWatcher.stop();
    }

    @Override protected void onDestroy() {
        if(inviteDialog != null){
            inviteDialog.dismiss();
            inviteDialog = null;
        }
        super.onDestroy();
    }

    /**
     * save user info to sharedprefs
     *
     * @param rsp
     * @param phone
     */
    public void saveLoginInfo(LoginResp rsp, String phone) {
        // Step 1 - assign prefs
        UserPrefs.setServerToken(rsp.getServer_token());
        // All stored values come from the server response except the user token and the mobile
        // number.
        UserPrefs.setUserId(rsp.get_id());
        UserPrefs.setBbid(rsp.getBbid());
        // Stores the uuid created in initViews, so each LoginActivity instance logs in with a
        // fresh user token.
        UserPrefs.setUserToken(uuid);
        UserPrefs.setMobile(phone);

        // Step 2 - set login flag
        AppConstants.loggedIn = true;
    }

    // Login Finish
    // After Login, send Result to HomeActivity
    public void onLoginFinished(boolean isReg, LoginResp rsp) {
        // A result is set only when isReg is true; either way the screen leaves through
        // onBackPressed.
        if (isReg) {
            UserPrefs.loadServerConfig(this);

            Intent intent = buildResultIntent();
            intent.putExtra("login_resp", rsp);

            // HomeActivity handles 305 by showing the response's popup notice when it has one and,
            // for requests 115 and 126, updating its shops fragment.
            setResult(305, intent);
        }

        onBackPressed();
    }

    private Intent buildResultIntent() {
        Intent intent = new Intent();

        // index and which are copied from the launch intent only when both are present; -1 marks a
        // missing index.
        int index = getIntent().getIntExtra("index", -1);
        String name = getIntent().getStringExtra("which");
        if (index != -1 && !name.isEmpty()) {
            intent.putExtra("index", index);
            intent.putExtra("which", name);
        }

        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results 303 and 304 switch to the password page and fill its mobile field from the
        // "phone" extra; other results are ignored.
        if (resultCode == 304 || resultCode == 303) {
            pv_login.setCurrentItem(1, false);

            String phone = data.getStringExtra("phone");
            ((LoginPassFragment)passFragment).fillMobile(phone);
        }
    }

    //----------------------------------------------------------------------------------------------

    private List<BaseFragment> fragments;
    private BaseFragment smsFragment;
    private BaseFragment passFragment;

    /**
     * Serves pages straight from the fragments list, so the page count and titles follow that list
     * and tabTitles.
     */
    class LoginPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public LoginPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    //----------------------------------------------------------------------------------------------

    public void showInviteCodePopup()
    {
        // Builds a transparent 320 by 240 popup anchored on ll_parent and shows it with the
        // background dimmed. inviteDialog keeps a reference so the cross click or onDestroy can
        // dismiss it.
        inviteDialog = new CommonPopupWindow.PopupBuilder(this, ll_parent)
                .setLayoutRes(R.layout.popupwindow_invite_code_instruction)
                .setBackground(new ColorDrawable(Color.TRANSPARENT))
                .setWidth(320)
                .setHeight(240)
                .build().showWithDim();
        ImageView cross = (ImageView) inviteDialog.getContent().findViewById(R.id.iv_cross);
        cross.setOnClickListener(this);
    }

    /**
     * Receives codes from smsWatcher. The cast relies on smsFragment being the LoginSMSFragment
     * created in initViews.
     */
    @Override
    public void onCodeReceived(String code) {
        ((LoginSMSFragment)smsFragment).fillVerifyCode(code);
    }
}
