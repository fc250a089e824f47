/*
 * Runs the phone signup screen. The user enters a mobile number, requests an SMS code, types or
 * receives the code, sets a password twice and an optional invite code, then submits. One click
 * handler serves the screen buttons and the buttons inside the two popups, after a rapid-click
 * filter. The SMS and voice code requests share requestToken, while the final registration sends
 * nonce; both are made once in initViews. An SmsCodeReader runs between onResume and onPause and
 * fills the code field through onCodeReceived, which is why sendVerifyCode clears that field
 * first.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SignupActivity extends BaseActivity implements View.OnClickListener,
        SmsCodeReader.CodeListener {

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
    @Bind(R.id.tv_user_agreement)
    TextView tv_user_agree;
    @Bind(R.id.et_invite_code)
    EditText et_invite_code;
    @Bind(R.id.tv_invite_instruction)
    TextView tv_invite_instruction;
    @Bind(R.id.rl_root)
    RelativeLayout rl_root;

    /**
     * Holds the last phone number read from the field by sendVerifyCode or submitRegister;
     * requestVoiceCode sends this stored value rather than rereading the field.
     */
    String            mobile       = "";

    private String    verifyCode   = "";
    private String    requestToken = "";
    private String    nonce        = "";

    Handler           handler      = new Handler();

    /**
     * Length of the code-request countdown in seconds. remainingSeconds starts at this value, and
     * resetVerifyButton sets it back, e.g. to 30 again after a countdown.
     */
    private int       countdownSeconds = 30;
    int               remainingSeconds       = countdownSeconds;
    Runnable          countdownTask= new VerifyCodeCountdownTask(this);

    private CommonPopupWindow instuctionPopup;

    private CommonPopupWindow voiceConfirmPopup;

    /**
     * Records the user's answer in the voice-code popup: true after confirm, false after cancel.
     */
    boolean           voiceConfirmed;
    InputMethodManager inputMethodManager;
    private SmsCodeReader smsCodeReader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void initViews() {
        // A random UUID is 36 characters including four dashes, so removing them leaves a
        // 32-character hex string.
        requestToken = UUID.randomUUID().toString().trim().replaceAll("-", "");
        // Kept separate from requestToken, and sent only with completeRegistration.
        nonce = UUID.randomUUID().toString().trim().replaceAll("-", "");

        // The caller may pass the boolean extra specialPriceFlag; when it is absent it defaults to
        // false and no toast is shown.
        final boolean specialPrivilege = getIntent().getBooleanExtra("specialPriceFlag", false);
        if (specialPrivilege) {
            UiUtil.showToastResource(R.string.special_price_good_notification);
        }
    }

    @Override
    protected void initListeners() {
        smsCodeReader = new SmsCodeReader(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // start here and stop in onPause form a pair, so the reader listens only while the screen
        // is in the foreground.
        smsCodeReader.start(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        smsCodeReader.stop();
    }

    @Override
    protected void onDestroy() {
        // Both popups are dismissed before super.onDestroy so their windows are not left on a
        // finishing activity, and both references are cleared.
        dismissVoiceConfirm();
        voiceConfirmPopup = null;
        if (instuctionPopup != null) {
            instuctionPopup.dismiss();
            instuctionPopup = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(this);
        bt_get_verifycode.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_user_agree.setOnClickListener(this);
        tv_invite_instruction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Drops clicks that ClickFilter reports as too rapid, for every button this listener
        // serves, including the popup buttons.
        if (ClickFilter.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ib_back_title:
                finish();
                break;
            case R.id.bt_get_verifycode:
                // request verify code
                sendVerifyCode();
                break;
            case R.id.btn_submit:
                // check input
                submitRegister();
                break;
            case R.id.tv_user_agreement:
                WebviewInfoActivity.start(this, ApiUrls.USER_AGREEMENT_URL);
                break;
            case R.id.tv_invite_instruction:
                showInviteCodePopup();
                break;
            // btn_confirm and btn_cancle belong to the voice confirm popup; they reach this switch
            // because showVoiceConfirmPopup registers this activity as their listener.
            case R.id.btn_confirm:
                voiceConfirmed = true;
                // The voice request is sent before the popup closes, using the stored mobile and
                // requestToken.
                requestVoiceCode();
                dismissVoiceConfirm();
                break;
            case R.id.btn_cancle:
                voiceConfirmed = false;
                dismissVoiceConfirm();
                break;
            // iv_cross is the close icon of the invite instruction popup, registered in
            // showInviteCodePopup.
            case R.id.iv_cross:
                if (instuctionPopup != null && instuctionPopup.isShowing()) {
                    instuctionPopup.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void sendVerifyCode() {
        // The number is trimmed before validation, so leading or trailing spaces do not make a
        // valid number fail.
        mobile = et_mobile.getText().toString().trim();

        if (!PhoneValidator.isMobileNumber(mobile)) {
            UiUtil.showToastResource(R.string.login_phone);
            return;
        }
        // Clearing the code field lets onCodeReceived fill it, since that method only writes into
        // an empty field.
        et_verifycode.setText("");

        // The button stays disabled, at size 12 with the disabled color, until resetVerifyButton
        // restores it, which blocks a second request while one is pending.
        bt_get_verifycode.setEnabled(false);
        bt_get_verifycode.setTextSize(12);
        bt_get_verifycode.setTextColor(getResources().getColor(R.color.login_verify_disable));
        bt_get_verifycode.setText("发送中...");

        UserApi.requestSignupSmsCode(mobile, requestToken, new VerifyCodeCallback(this));
    }

    private void submitRegister() {
        mobile = et_mobile.getText().toString();
        verifyCode = et_verifycode.getText().toString();

        if (!PhoneValidator.isMobileNumber(mobile)) {
            UiUtil.showToastResource(R.string.login_phone);
        } else if (verifyCode.length() != 4) {
            UiUtil.showToastResource(R.string.login_verifycode_length);
        } else {
            final String pass = et_password.getText().toString();
            final String passCheck = et_passwordagin.getText().toString();

            // Password checks run in order: empty, shorter than six, then equal to the repeat
            // field. "abc12" stops at the length check, while "abc123" with repeat "abc124"
            // reaches the mismatch toast.
            if (TextUtils.isEmpty(pass)) {
                UiUtil.showToastResource(R.string.login_pass_empty);
            } else if (pass.length() < 6) {
                UiUtil.showToastResource(R.string.login_pass_short);
            } else if (pass.equals(passCheck)) {
                // The invite code is optional and trimmed, so a blank field passes an empty
                // string.
                final String inviteCode = et_invite_code.getText().toString().trim();
                UserApi.completeRegistration(this, mobile, verifyCode, nonce, pass,
                        inviteCode, new SignupResultCallback(this));
            } else {
                UiUtil.showToastResource(R.string.login_pass_diff);
            }

        }
    }

    private void requestVoiceCode() {
        UserApi.requestVoiceCode(mobile, requestToken, new SignupSilentCallback(this));
    }

    private void dismissVoiceConfirm() {
        if (voiceConfirmPopup != null) {
            voiceConfirmPopup.dismiss();
        }
    }

    /**
     * Returns the request button to its idle state: enabled, size 14, white, default label, with
     * the countdown back at countdownSeconds.
     */
    final void resetVerifyButton() {
        remainingSeconds = countdownSeconds;
        bt_get_verifycode.setEnabled(true);
        bt_get_verifycode.setTextSize(14);
        bt_get_verifycode.setTextColor(UiUtil.getColor(R.color.my_white));
        bt_get_verifycode.setText("获取验证码");
    }

    final void showVoiceConfirmPopup() {
        final SignupPopupDismissListener dismissListener = new SignupPopupDismissListener(this);

        // The popup is built not outside-touchable and not focusable, so the user leaves it
        // through its confirm or cancel button; closing it runs SignupPopupDismissListener.
        voiceConfirmPopup = new CommonPopupWindow.PopupBuilder(this, rl_root)
                .setLayoutRes(R.layout.popupwindow_voice_confirm)
                .setBackground(new ColorDrawable(Color.TRANSPARENT))
                .setOnDismissListener(dismissListener)
                .setWidth(320)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .build()
                .showWithDim();

        final View contentView = voiceConfirmPopup.getContent();
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.btn_cancle).setOnClickListener(this);
        // The soft keyboard is hidden using the phone field's window token, so it does not sit
        // over the popup.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et_mobile.getWindowToken(), 0);
    }

    public void showInviteCodePopup() {
        // Each call builds a new popup and replaces the stored one; onDestroy and the close button
        // act only on the latest.
        instuctionPopup = new CommonPopupWindow.PopupBuilder(this, rl_root)
                .setLayoutRes(R.layout.popupwindow_invite_code_instruction)
                .setBackground(new ColorDrawable(Color.TRANSPARENT))
                .setWidth(320)
                .setHeight(240)
                .build()
                .showWithDim();

        final View instructionPopView = instuctionPopup.getContent();
        final ImageView close = (ImageView) instructionPopView.findViewById(R.id.iv_cross);
        close.setOnClickListener(this);
    }

    @Override
    public void onCodeReceived(String code) {
        // The received code is written only if the field is still empty and the code is non-null,
        // so a code the user already typed is never overwritten.
        if (TextUtils.isEmpty(et_verifycode.getText()) && code != null) {
            et_verifycode.setText(code);
        }
    }
}
