/*
 * Handles the SMS-code login response. A parsed LoginResp is saved with the entered mobile and
 * device info is reported, then the pending countdown is cancelled and the login activity is
 * notified. On error it runs the base handling and clears the invite code for
 * AppConstants.ERROR_CODE_15004. When the request finishes it hides the loading indicator.
 */
package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.LoginResp;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class LoginSmsCallback extends JsonResponseHandler {
    final LoginSMSFragment loginSmsFragment;

    LoginSmsCallback(LoginSMSFragment loginSMSFragment) {
        this.loginSmsFragment = loginSMSFragment;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        LoginResp resp = JsonUtil.fromJson(json, LoginResp.class);
        if (resp != null) {
            loginSmsFragment.loginActivity.saveLoginInfo(resp, loginSmsFragment.mobile);
            //更新设备ID
            UserApi.reportDeviceInfo();
        }
        //停止获取验证码倒计时
        loginSmsFragment.handler.removeCallbacks(loginSmsFragment.countdownRunnable);
        // As in the password flow, a null resp still reaches onLoginFinished with success true;
        // the countdown has already been cancelled either way.
        loginSmsFragment.loginActivity.onLoginFinished(true, resp);
    }

    @Override
    protected void showError(String message, int errCode) {
        super.showError(message, errCode);
        //邀请码无效时清空邀请码
        if(errCode == AppConstants.ERROR_CODE_15004) {
            loginSmsFragment.et_invite_code.setText("");
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        loginSmsFragment.loginActivity.dismissLoading();

    }
}
