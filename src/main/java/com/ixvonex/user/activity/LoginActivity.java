/*
 * Logs the user in with a mobile number and an SMS code. The get-code button and the submit button
 * go to their own listeners; the confirm popup's OK button calls requestVerifyCode, whose reply
 * goes to smsHandler. After login, saveUserInfo stores the tokens, device id and mobile number in
 * preferences and marks the app as logged in. The countdown fields and resetVerifyButton drive the
 * get-code button while a code is on its way.
 */
package com.ixvonex.user.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixvonex.user.R;
import com.ixvonex.user.global.AppGlobal;
import com.ixvonex.user.utils.DensityUtils;
import com.ixvonex.user.utils.PostThread;
import com.ixvonex.user.utils.PrefUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backButton;// 返回按钮
    Button verifyCodeButton;// 验证码
    EditText mobileEdit;// 手机
    EditText verifyCodeEdit;// 短信
    private Button submitButton;// 确定

    private PopupWindow popupWindow;
    private LinearLayout rootLayout;

    String mobile = "";
    String smsCode = "";
    /**
     * The SMS request id is created once per screen in initVariables and goes with each code
     * request.
     */
    String smsToken = "";

    String userToken = "";
    String deviceId = "";
    String loginToken = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initVariables() {
        // Each id is a random UUID with its dashes removed, giving 32 hex characters; trim changes
        // nothing because a UUID string has no spaces.
        smsToken = UUID.randomUUID().toString().trim().replaceAll("-", "");
        deviceId = UUID.randomUUID().toString().trim().replaceAll("-", "");
        // Callers opening login from a special-price good set this flag so a notice is shown
        // first.
        if (getIntent().getBooleanExtra("specialPriceFlag", false)) {
            AppGlobal.showToast(this, R.string.special_price_good_notification);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.login_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The popup is closed before the activity goes away so its window is not left attached.
        dismissPopup();
        popupWindow = null;
        super.onDestroy();
    }

    // 初始化控件
    @Override
    protected void findViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        backButton = (ImageButton) findViewById(R.id.ib_back_title_login);
        verifyCodeButton = (Button) findViewById(R.id.bt_get_verrifycode_login);
        mobileEdit = (EditText) findViewById(R.id.et_mobile_login);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verrifycode_login);
        submitButton = (Button) findViewById(R.id.btn_submit_login);
    }

    // 响应事件
    @Override
    protected void setListeners() {
        backButton.setOnClickListener(new LoginBackClickListener(this));
        verifyCodeButton.setOnClickListener(new GetVerifyCodeClickListener(this));
        submitButton.setOnClickListener(new LoginSubmitClickListener(this));
    }

    // 请求验证码
    private void requestVerifyCode() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", mobile);// 手机
            jsonObject.put("sms_token", smsToken);// 短信标识
            // Sent with a constant value of 1, together with the voice-code setting read from
            // preferences.
            jsonObject.put("_", 1);
            jsonObject.put("", PrefUtils.getVoiceCodeParam(this));
            // The reply is delivered to smsHandler, not verifyCodeHandler.
            new PostThread(AppGlobal.verifyCodeUrl, jsonObject, smsHandler).start();
        } catch (Exception ex) {
            AppGlobal.showToast(this, R.string.err_net_send);
        }
    }

    Handler verifyCodeHandler = new VerifyCodeHandler(this);

    // 登入
    Handler loginHandler = new LoginHandler(this);

    private Handler smsHandler = new SmsHandler(this);

    Handler countdownHandler = new Handler();
    /**
     * The countdown starts at 30; because countdownTotal is declared first, countdown reads 30
     * when it is initialized.
     */
    int countdownTotal = 30;
    int countdown = countdownTotal;

    Runnable countdownRunnable = new CountdownRunnable(this);

    /**
     * Puts the get-code button back in its ready state: enabled, with the main color and normal
     * text size.
     */
    final void resetVerifyButton() {
        verifyCodeButton.setEnabled(true);
        verifyCodeButton.setTextSize(14);
        verifyCodeButton.setTextColor(getResources().getColor(R.color.main_color));
        verifyCodeButton.setText("");
    }

    /**
     * Must run after a successful login has filled userToken and loginToken.
     */
    final void saveUserInfo() {
        // 都保存下来从确保升级以后还是可以正常使用
        PrefUtils.saveUserToken(this, userToken);
        PrefUtils.saveLoginToken(this, loginToken);
        PrefUtils.saveDeviceId(this, deviceId);
        PrefUtils.saveMobile(this, mobile);// 就是本输入框中输入的手机号
        AppGlobal.isLogin = true;
    }

    /**
     * Shows the confirm popup in the center of the root layout and dims the activity window to 70%
     * opacity; the dismiss listener handles the window after the popup closes.
     */
    final void showConfirmPopup() {
        View confirmView = View.inflate(this, R.layout.popwindow_voice_confirm, null);
        Button okButton = (Button) confirmView.findViewById(R.id.btn_confirm);
        Button cancelButton = (Button) confirmView.findViewById(R.id.btn_cancle);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        popupWindow = new PopupWindow(confirmView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setWidth(DensityUtils.dp2px(this, 320f));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        // showAtLocation第一个参数为弹窗的父布局 第二个参数为属性 第三四个参数为偏移量
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new ConfirmPopupDismissListener(this));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * This activity is the click listener for both popup buttons; confirm requests the code first
     * and then closes the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:// 取消
                dismissPopup();
                break;

            case R.id.btn_confirm:// 确定
                requestVerifyCode();
                dismissPopup();
                break;
            default:
                break;
        }
    }

}
