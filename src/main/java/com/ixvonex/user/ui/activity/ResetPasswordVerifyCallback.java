/*
 * Handles the reply to a verification code request in ResetPasswordActivity. Success starts the
 * resend countdown, and opens the voice confirm popup when the server reports the "phone" method.
 * Failure restores the button at once.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class ResetPasswordVerifyCallback extends JsonResponseHandler {

    ResetPasswordVerifyCallback(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    final ResetPasswordActivity activity;

    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        activity.handler.post(activity.countdownTask);
        // If "method" is missing, getString throws after the countdown has already been posted, so
        // the countdown runs but no popup appears.
        String method = response.getString("method");
        if (method != null && "phone".equals(method)) {
            activity.showVoiceConfirmPopup();
        }
    }

    @Override
    protected void showError(final String message, final int errorCode) {
        super.showError(message, errorCode);
        activity.resetVerifyButton();
    }

}
