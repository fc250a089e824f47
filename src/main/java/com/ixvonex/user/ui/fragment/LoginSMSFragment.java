/*
 * Handles login by phone number and a four-character SMS code. loadData makes one requestId for
 * the code requests. Tapping the code button validates the number, puts the button into a disabled
 * "sending" state and calls requestLoginSmsCode; resetVerifyButton restores the button.
 * showVoiceConfirm opens a popup whose confirm and cancel buttons route back into onClick, where
 * confirm asks for a voice code for the stored number. Submitting checks the phone and the code
 * length, records an FMAgent event, shows the activity's loading view and calls loginWithSmsCode.
 * onDestroy removes any pending countdownRunnable from handler.
 */
package com.ixvonex.user.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.fraudmetrix.android.FMAgent;

import com.ixvonex.user.R;
import com.ixvonex.user.api.ApiUrls;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseFragment;
import com.ixvonex.user.ui.activity.LoginActivity;
import com.ixvonex.user.ui.activity.WebviewInfoActivity;
import com.ixvonex.user.ui.view.common.CommonPopupWindow;
import com.ixvonex.user.util.ClickFilter;
import com.ixvonex.user.util.PhoneValidator;
import com.ixvonex.user.util.UiUtil;

import java.util.UUID;

/**
 * 类描述：用来处理短信登录模块
 */
public class LoginSMSFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.bt_get_verifycode)
    Button bt_get_verrifycode;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_verifycode)
    EditText et_verifycode;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.tv_user_agreement)
    TextView tv_user_agree;
    @Bind(R.id.ll_parent)
    LinearLayout ll_parent;
    @Bind(R.id.tv_invite_instruction)
    TextView tv_invite_instruction;
    @Bind(R.id.et_invite_code)
    TextView et_invite_code;

    /**
     * Replaced each time showVoiceConfirm runs, so dismissVoiceConfirm closes the popup built most
     * recently.
     */
    private CommonPopupWindow popupWindow;
    LoginActivity loginActivity;
    /**
     * Fetched the first time showVoiceConfirm runs and reused afterward.
     */
    InputMethodManager inputMethodManager;
    /**
     * Becomes true after the popup's confirm button and false after its cancel button. Nothing
     * else in this class sets it.
     */
    boolean confirmed;
    /**
     * requestVerifyCode stores it trimmed and verifyAndLogin stores it untrimmed.
     * requestVoiceConfirm sends whichever value was stored last.
     */
    String mobile = "";
    private String verifyCode = "";
    private String requestId = "";
    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that constructs
     * the fragment.
     */
    Handler handler = new Handler();
    private int countdownSeconds = 30;
    /**
     * Starts at countdownSeconds (30), and resetVerifyButton sets it back to 30.
     */
    int remainingSeconds = countdownSeconds;
    /**
     * One shared instance, so removeCallbacks in onDestroy() clears every posting of it.
     */
    Runnable countdownRunnable = new CountdownTask(this);

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login_sms;
    }


    @Override
    public void initViews() {
        // Throws ClassCastException unless getActivity() returns a LoginActivity.
        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    protected void initData() {
        bt_get_verrifycode.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_user_agree.setOnClickListener(this);
        tv_invite_instruction.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Strips the hyphens, so a 36-character UUID string becomes 32 hex characters. The same id
        // is sent with both requestLoginSmsCode and requestLoginVoiceCode.
        requestId = UUID.randomUUID().toString().trim().replaceAll(
                "-", "");
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                WebviewInfoActivity.start(loginActivity, ApiUrls.USER_AGREEMENT_URL);
                break;
            case R.id.bt_get_verifycode:
                requestVerifyCode();
                break;
            case R.id.btn_submit:
                verifyAndLogin();
                break;
            // btn_confirm and btn_cancle live in the popup content, where showVoiceConfirm
            // attaches this listener. The voice request goes out before the popup is dismissed.
            case R.id.btn_confirm:
                confirmed = true;
                requestVoiceConfirm();
                dismissVoiceConfirm();
                break;
            case R.id.tv_invite_instruction:
                ((LoginActivity) activity).showInviteCodePopup();
                break;
            case R.id.btn_cancle:
                confirmed = false;
                dismissVoiceConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * 重置验证码信息
     */
    final void resetVerifyButton() {
        // Undoes each change requestVerifyCode makes to the button and restarts the count at
        // countdownSeconds.
        remainingSeconds = countdownSeconds;
        bt_get_verrifycode.setEnabled(true);
        bt_get_verrifycode.setBackgroundResource(R.drawable.btn_login_verify);
        bt_get_verrifycode.setTextSize(14);
        bt_get_verrifycode.setTextColor(UiUtil.getColor(R.color.my_white));
        bt_get_verrifycode.setText("获取验证码");
    }

    /**
     * 发送验证码请求
     */
    private void requestVerifyCode() {
        mobile = et_mobile.getText().toString().trim();
        if (!PhoneValidator.isValid(mobile)) {
            UiUtil.showToastResource(R.string.login_phone);
            return;
        }
        // Clears any older code, because fillVerifyCode only writes into an empty field.
        et_verifycode.setText("");
        // While the button is disabled, further taps cannot send again until resetVerifyButton
        // enables it.
        bt_get_verrifycode.setEnabled(false);
        bt_get_verrifycode
                .setBackgroundResource(R.drawable.shape_gray_rect_corner);
        bt_get_verrifycode.setTextSize(12);
        bt_get_verrifycode.setTextColor(loginActivity.getResources().getColor(R.color.login_verify_disable));
        bt_get_verrifycode.setText("发送中...");
        // 发送验证码
        UserApi.requestLoginSmsCode(mobile, requestId, new SendCodeCallback(this));
    }

    public void fillVerifyCode(String verifyCode) {
        // Fills only an empty field and ignores null, so a code the user has typed is not
        // replaced.
        if (TextUtils.isEmpty(et_verifycode.getText()) && verifyCode != null) {
            et_verifycode.setText(verifyCode);
        }
    }

    /**
     * 手机号-验证码 登录
     */
    private void verifyAndLogin() {
        mobile = et_mobile.getText().toString();
        verifyCode = et_verifycode.getText().toString();
        if (!PhoneValidator.isValid(mobile)) {
            UiUtil.showToastResource(R.string.login_phone);
            return;
        }
        // Exactly four characters are accepted; for example, "123" or "12345" shows
        // login_verifycode_length. Unlike requestVerifyCode, this method reads mobile without
        // trimming.
        if (verifyCode.length() != 4) {
            UiUtil.showToastResource(R.string.login_verifycode_length);
            return;
        }
        // 同盾
        FMAgent.onEvent();
        // Trimmed, and sent even when empty.
        String inviteCode = et_invite_code.getText().toString().trim();
        loginActivity.showDefaultLoading();
        // 登录
        UserApi.loginWithSmsCode(loginActivity, loginActivity.uuid, mobile, verifyCode, inviteCode, new LoginSmsCallback(this));
    }

    /**
     * 发送语音验证码请求
     */
    private void requestVoiceConfirm() {
        // Sends the stored mobile field rather than re-reading et_mobile.
        UserApi.requestLoginVoiceCode(mobile, requestId, new SilentSmsCallback(this));
    }

    /**
     * 显示语音验证码popupwindow
     */
    final void showVoiceConfirm() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        PopupDismissListener dismissListener = new PopupDismissListener(this);
        // The popup is anchored to ll_parent with a height of 320 and a transparent background. It
        // is neither outside-touchable nor focusable, and showWithDim displays it at once.
        popupWindow = new CommonPopupWindow.PopupBuilder(activity, ll_parent)
                .setLayoutRes(R.layout.popupwindow_voice_confirm)
                .setBackground(new ColorDrawable(Color.TRANSPARENT))
                .setOnDismissListener(dismissListener)
                .setHeight(320).setOutsideTouchable(false)
                .setFocusable(false)
                .build().showWithDim();
        View view = popupWindow.getContent();
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_cancle).setOnClickListener(this);
        // Hides the soft keyboard using et_mobile's window token, and only when the service was
        // obtained.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    et_mobile.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending posting of countdownRunnable so it cannot run after the fragment is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    /**
     * 隐藏语音验证码提示框
     */
    private void dismissVoiceConfirm() {
        // Does nothing when no popup has been built yet.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
