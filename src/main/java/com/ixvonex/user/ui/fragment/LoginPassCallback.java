/*
 * Handles the password-login response. The JSON is parsed into a LoginResp; if that gives a
 * result, the login is saved with the mobile the fragment holds and device info is reported. The
 * loading indicator is hidden once the request finishes.
 */
package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.domain.LoginResp;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class LoginPassCallback extends JsonResponseHandler {
    final LoginPassFragment loginPassFragment;

    LoginPassCallback(LoginPassFragment loginPassFragment) {
        this.loginPassFragment = loginPassFragment;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        LoginResp resp = JsonUtil.fromJson(json, LoginResp.class);
        if (resp != null) {
            loginPassFragment.loginActivity.saveLoginInfo(resp, loginPassFragment.mobile);
            //更新deviceId
            UserApi.reportDeviceInfo();
        }

        // This runs even when resp is null, so onLoginFinished receives success true with a null
        // response in that case.
        loginPassFragment.loginActivity.onLoginFinished(true, resp);
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        loginPassFragment.loginActivity.dismissLoading();
    }
}
