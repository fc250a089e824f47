/*
 * Handles the signup submission. On success a toast says signup worked, and the mobile number is
 * returned under phone with result code 304 before the screen closes.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;

import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class SignupResultCallback extends JsonResponseHandler {
    final SignupActivity activity;

    SignupResultCallback(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        UiUtil.showToast("注册成功啦，马上登陆吧");
        // The intent names LoginActivity but is used only as result data; it is not started here.
        Intent iLogin = new Intent(activity, LoginActivity.class);
        iLogin.putExtra("phone", activity.mobile);
        activity.setResult(304, iLogin);
        activity.finish();
    }

    @Override
    protected void showError(String errorMsg, int code) {
        super.showError(errorMsg, code);
        // For AppConstants.ERROR_CODE_15004, the invite code field is cleared so it can be entered
        // again.
        if (code == AppConstants.ERROR_CODE_15004) {
            activity.et_invite_code.setText("");
        }
    }
}
