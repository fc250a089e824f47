/*
 * Handles login by phone number and password for a LoginActivity host. initViews caches the
 * hosting activity, and initData routes clicks on the submit, reset-password, sign-up and
 * invite-instruction views to onClick. onClick drops rapid repeat clicks. Otherwise it asks the
 * activity to show its invite-code popup, opens the reset or sign-up screen for a result through
 * the activity, or runs submitLogin. submitLogin validates both inputs before passing them, with
 * the activity's uuid, to UserApi. fillMobile lets outside code put a number into the phone field.
 */
package com.ixvonex.user.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseFragment;
import com.ixvonex.user.ui.activity.LoginActivity;
import com.ixvonex.user.ui.activity.ResetPasswordActivity;
import com.ixvonex.user.ui.activity.SignupActivity;
import com.ixvonex.user.util.ClickFilter;
import com.ixvonex.user.util.PhoneValidator;
import com.ixvonex.user.util.UiUtil;

/**
 * 类描述：用来通过手机和密码登录（不适用第三方登录的）
 */
public class LoginPassFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.et_mobile_loginpagepass)
    EditText et_mobile;
    @Bind(R.id.et_password_loginpagepass)
    EditText et_password;
    @Bind(R.id.btn_submit_loginpagepass)
    Button btn_submit;
    @Bind(R.id.tv_resetpass_loginpagepass)
    TextView tv_resetpass;
    @Bind(R.id.btn_signup_loginpagepass)
    Button btn_signup;
    @Bind(R.id.tv_invite_instruction)
    TextView tv_invite_instruction;
    @Bind(R.id.et_invite_code)
    EditText et_invite_code;
    /**
     * Set in initViews. It starts the reset and sign-up screens and supplies the context and uuid
     * for the login call.
     */
    LoginActivity loginActivity;

    /**
     * Holds the phone number last read by submitLogin. It is empty until the first submit.
     */
    String mobile = ""; //手机号
    private String password = "";   //密码

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login_pass;
    }

    @Override
    public void initViews() {
        // Throws ClassCastException unless getActivity() returns a LoginActivity; onClick and
        // submitLogin both use loginActivity.
        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    protected void initData() {
        btn_submit.setOnClickListener(this);
        tv_resetpass.setOnClickListener(this);
        btn_signup.setOnClickListener(this);
        tv_invite_instruction.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * 处理 密码登录、注册、重置密码点击事件
     */
    @Override
    public void onClick(View v) {
        // When ClickFilter reports a rapid click, the click is dropped before any branch runs.
        if (ClickFilter.isRapidClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.tv_invite_instruction:
                ((LoginActivity) getActivity()).showInviteCodePopup();
                break;
            case R.id.tv_resetpass_loginpagepass:
                Intent intent = new Intent(loginActivity, ResetPasswordActivity.class);
                // Started through loginActivity, so the result for request code 105 goes to the
                // activity's onActivityResult, not to this fragment.
                loginActivity.startActivityForResult(intent, 105);
                break;
            case R.id.btn_submit_loginpagepass:
                submitLogin();
                break;
            case R.id.btn_signup_loginpagepass:
                Intent signupIntent = new Intent(loginActivity, SignupActivity.class);
                // Request code 104 marks the sign-up result, which is also delivered to the
                // activity.
                loginActivity.startActivityForResult(signupIntent, 104);
                break;
            default:
                break;
        }
    }

    /**
     * 手机-密码登录
     */
    private void submitLogin() {

        mobile = et_mobile.getText().toString();
        password = et_password.getText().toString();
        // The checks run in order and stop at the first failure with a toast: invalid phone, then
        // empty password, then length. For example, "12345" passes the empty check but fails the
        // length check with login_pass_short.
        if (!PhoneValidator.isValid(mobile)) {
            UiUtil.showToastResource(R.string.login_phone);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            UiUtil.showToastResource(R.string.login_pass_empty);
            return;
        }
        // Neither value is trimmed, so spaces count toward the six-character minimum.
        if (!(password.length() >= 6)) {
            UiUtil.showToastResource(R.string.login_pass_short);
            return;
        }
        // Reached only when all three checks pass. The callback is given this fragment.
        UserApi.loginWithPassword(loginActivity , loginActivity.uuid, mobile, password, new LoginPassCallback(this));
    }

    /**
     * 填充手机号并让密码框获取焦点
     */
    public void fillMobile(String mobile){
        et_mobile.setText(mobile);
        // Focus moves to the password box so the user can type it next.
        et_password.requestFocus();
    }
}
