/*
 * Runs a password-reset form: the user requests a code for a mobile number, types it with the new
 * password twice, and submits. One request token, made in initViews, is sent with both the SMS and
 * the voice code requests. The SMS reader is created in initListeners, started in onResume and
 * stopped in onPause, and fills the code field only while it is empty. Requesting a code disables
 * its button until resetVerifyButton restores it. A voice-code popup routes its buttons back to
 * onClick, where every tap first passes ClickFilter.
 */
package com.ixvonex.user.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.ui.view.common.CommonPopupWindow;
import com.ixvonex.user.util.ClickFilter;
import com.ixvonex.user.util.PhoneValidator;
import com.ixvonex.user.util.SmsCodeReader;
import com.ixvonex.user.util.UiUtil;

import java.util.UUID;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, SmsCodeReader.CodeListener {
    @Bind(R.id.tv_user_agreement)
    TextView tv_user_agree;
    @Bind(R.id.ib_back_title)
    ImageButton ib_back;
    @Bind(R.id.bt_get_verifycode)
    Button bt_get_verifycode;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_verifycode)
    EditText et_verifycode;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_passwordagin)
    EditText et_passwordagin;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * Set from the text field by requestVerifyCode (trimmed) and submitResetPassword (untrimmed);
     * requestVoiceCode sends this stored value rather than re-reading the field.
     */
    String mobile = "";
    private String verifyCode = "";
    private String requestToken = "";
    InputMethodManager inputMethodManager;
    private SmsCodeReader smsReceiver;
    private CommonPopupWindow popupDialog;
    /**
     * 是否选择『语音验证』按钮
     */
    boolean voiceConfirmed;

    /**
     * remainingSeconds starts at COUNTDOWN_SECONDS (30) and resetVerifyButton sets it back;
     * countdownTask receives this activity when it is created.
     */
    Handler handler = new Handler();
    private int COUNTDOWN_SECONDS=30;
    int remainingSeconds=COUNTDOWN_SECONDS;
    Runnable countdownTask = new ResetPasswordCountdownTask(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initViews() {
        // A random UUID with its dashes removed, 32 hex characters, made once per activity
        // instance and sent with both code requests.
        requestToken = UUID.randomUUID().toString()
                .trim().replaceAll("-", "");
    }

    @Override
    protected void initListeners() {
        if (getIntent().hasExtra("mobile"))
            et_mobile.setText(getIntent().getStringExtra("mobile"));

        // Created once; onResume starts it with this activity as the listener and onPause stops
        // it.
        smsReceiver = new SmsCodeReader(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        smsReceiver.start(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        smsReceiver.stop();
    }

    @Override
    protected void onDestroy() {
        dismissPopup();
        popupDialog = null;
        super.onDestroy();
    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(this);
        bt_get_verifycode.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_user_agree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (ClickFilter.isRapidClick()) return;
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                WebviewInfoActivity.start(this, ApiUrls.USER_AGREEMENT_URL);
                break;
            case R.id.ib_back_title:
                finish();
                break;
            case R.id.bt_get_verifycode:
                requestVerifyCode();
                break;
            case R.id.btn_submit:
                submitResetPassword();
                break;
            // btn_confirm and btn_cancle live in the voice popup, not the activity layout. Confirm
            // records the choice, requests a voice code and closes the popup; cancel only records
            // the choice and closes it.
            case R.id.btn_confirm:
                voiceConfirmed=true;
                requestVoiceCode();
                dismissPopup();
                break;
            case R.id.btn_cancle:
                voiceConfirmed=false;
                dismissPopup();
                break;
        }
    }

    /**
     * 提交重置密码
     */
    private void submitResetPassword() {
        mobile = et_mobile.getText().toString();
        verifyCode = et_verifycode.getText().toString();

        // Checks run in order and the first failure shows a toast and stops: a valid phone, a code
        // of exactly 4 characters, a non-empty password of at least 6 characters, and a matching
        // repeat. For example, code "12345" fails on length, and password "abc12" with a valid
        // code fails as too short.
        if (!PhoneValidator.isValid(mobile)) {
            UiUtil.showToastResource(R.string.login_phone);
        } else if (verifyCode.length() != 4) {
            UiUtil.showToastResource(R.string.login_verifycode_length);
        } else {
            String password = et_password.getText().toString();
            String password_again = et_passwordagin.getText().toString();
            if (TextUtils.isEmpty(password)) {
                UiUtil.showToastResource(R.string.login_pass_empty);
            } else if (password.length() < 6) {
                UiUtil.showToastResource(R.string.login_pass_short);
            } else if (!password.equals(password_again)) {
                UiUtil.showToastResource(R.string.login_pass_diff);
            } else {
                UserApi.resetPassword(mobile, verifyCode, password,
                        new ResetPasswordSuccessCallback(this));
            }
        }
    }

    /**
     * 获取验证码。
     */
    private void requestVerifyCode(){
        mobile = et_mobile.getText().toString().trim();

        if (!PhoneValidator.isValid(mobile)) {
            UiUtil.showToastResource(R.string.login_phone);
        }
        else {
            // Clears any old code, then disables and greys the button with smaller 12 text while
            // the request is in flight; resetVerifyButton undoes these button changes.
            et_verifycode.setText("");
            bt_get_verifycode.setEnabled(false);
            bt_get_verifycode.setTextSize(12);
            bt_get_verifycode.setTextColor(getResources().getColor(R.color.login_verify_disable));
            bt_get_verifycode.setText("发送中...");
            UserApi.requestResetSmsCode(mobile, requestToken,
                    new ResetPasswordVerifyCallback(this));
        }
    }

    /**
     * 请求发送语音验证码
     */
    private void requestVoiceCode(){
        UserApi.requestResetVoiceCode(mobile, requestToken,
                new ResetPasswordEmptyCallback(this));
    }

    /**
     * 重置等待按钮：正常状态，可以点发送
     */
    final void resetVerifyButton() {
        // Restores the countdown to 30 seconds and the button to enabled, 14 text and main colour,
        // so a new code can be requested.
        remainingSeconds = COUNTDOWN_SECONDS;
        bt_get_verifycode.setEnabled(true);
        bt_get_verifycode.setTextSize(14);
        bt_get_verifycode.setTextColor(UiUtil.getColor(
                R.color.main_color));
        bt_get_verifycode.setText("获取验证码");
    }

    final void showVoiceConfirmPopup() {
        ResetPasswordPopupDismissListener dismissListener =
                new ResetPasswordPopupDismissListener(this);
        // Anchored to the code button, 320 wide, neither focusable nor closing on outside touch,
        // and shown with a dimmed background; its confirm and cancel buttons are then wired to
        // this activity's onClick.
        popupDialog = new CommonPopupWindow.PopupBuilder(this, bt_get_verifycode)
                .setLayoutRes(R.layout.popupwindow_voice_confirm)
                .setBackground(new ColorDrawable(Color.TRANSPARENT))
                .setOnDismissListener(dismissListener)
                .setWidth(320)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .build().showWithDim();

        View popupView = popupDialog.getContent();
        popupView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        popupView.findViewById(R.id.btn_cancle).setOnClickListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et_mobile.getWindowToken(), 0);
    }

    /**
     * 隐藏弹窗
     */
    private void dismissPopup() {
        if (popupDialog != null) popupDialog.dismiss();
    }

    @Override public void onCodeReceived(String code) {
        // A code from the reader is written only when the field is empty, so it never overwrites
        // what the user typed; a null code is ignored.
        if (TextUtils.isEmpty(et_verifycode.getText()) && code != null)
            et_verifycode.setText(code);
    }
}
