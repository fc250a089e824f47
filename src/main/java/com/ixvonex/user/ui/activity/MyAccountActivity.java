/*
 * Shows the stored mobile number on an account screen with a back button and a logout button.
 * initData fills the account text from UserPrefs. clearUserInfo empties the stored mobile, both
 * tokens and the user id and clears the app-wide logged-in flag. The back key finishes the screen
 * with a slide-right animation.
 */
package com.ixvonex.user.ui.activity;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvonex.user.R;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.util.UserPrefs;
import com.umeng.analytics.MobclickAgent;

public class MyAccountActivity extends BaseActivity{
    
    private ImageButton backButton;
    private TextView accountText;
    private Button logoutButton;
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK){
            this.finish();
            this.overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_myaccount;
    }

    @Override
    protected void initData() {
        // setAccountText needs initViews to have assigned accountText first, or setting the text
        // has no view to write to.
        loadData();
    }

    private void loadData() {
        setAccountText();
    }

    /**
     * 统计时长
     */
    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("MyAccountActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("MyAccountActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * findViews
     */
    @Override
    protected void initViews() {
        backButton = (ImageButton)this.findViewById(R.id.ib_back_title_myaccount);
        accountText = (TextView)this.findViewById(R.id.tv_account_myaccount);
        logoutButton = (Button)this.findViewById(R.id.btn_logout_myaccount);
    }
    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
    }
    private void setAccountText(){
        accountText.setText(UserPrefs.getMobile());
    }
    
    /**
     * 注销
     */
    final void clearUserInfo(){
        UserPrefs.setMobile("");
        UserPrefs.setServerToken("");
        UserPrefs.setUserId("");
        UserPrefs.setUserToken("");//loggedOut below
        AppConstants.loggedIn = false;
    }    
}
