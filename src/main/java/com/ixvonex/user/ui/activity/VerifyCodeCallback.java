/*
 * Handles a verification code request on the signup screen. Success focuses the code field and
 * starts the countdown, and a method of phone also shows the voice confirm popup. An error resets
 * the verify button.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class VerifyCodeCallback extends JsonResponseHandler {
    final SignupActivity activity;

    VerifyCodeCallback(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        activity.et_verifycode.requestFocus();
        activity.handler.post(activity.countdownTask);
        String method = response.getString("method");
        if (method != null && "phone".equals(method)) {
            activity.showVoiceConfirmPopup();
        }
    }

    @Override
    protected void showError(String errorMsg, int code) {
        super.showError(errorMsg, code);
        activity.resetVerifyButton();
    }
}
