/*
 * Response handler for a ResetPasswordActivity request whose success reply needs no action.
 * Failures only go through the base class's error display.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class ResetPasswordEmptyCallback extends JsonResponseHandler {

    ResetPasswordEmptyCallback(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    final ResetPasswordActivity activity;

    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
    }

    @Override
    protected void showError(final String message, final int errorCode) {
        super.showError(message, errorCode);
    }

}
