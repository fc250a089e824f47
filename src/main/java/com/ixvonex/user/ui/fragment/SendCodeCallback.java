/*
 * After a successful code request it focuses the code field, shows the voice confirmation when the
 * response method is phone, and starts the countdown. On error it resets the code button.
 */
package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class SendCodeCallback extends JsonResponseHandler {
    final LoginSMSFragment loginSmsFragment;

    SendCodeCallback(LoginSMSFragment loginSMSFragment) {
        this.loginSmsFragment = loginSMSFragment;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        //获取验证码焦点
        loginSmsFragment.et_verifycode.requestFocus();
        // getString throws when method is missing, so such a response never reaches the countdown
        // below.
        String method = json.getString("method");
        if (method != null && "phone".equals(method)) {
            loginSmsFragment.showVoiceConfirm();
        }
        //开始倒数计时
        loginSmsFragment.handler.post(loginSmsFragment.countdownRunnable);
    }

    @Override
    protected void showError(String message, int errCode) {
        super.showError(message, errCode);
        //重置 获取验证码按钮
        loginSmsFragment.resetVerifyButton();
    }
}
