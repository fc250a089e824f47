/*
 * Response handler for a signup-screen request whose data is ignored. On failure, only the
 * superclass error display runs.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class SignupSilentCallback extends JsonResponseHandler {
    final SignupActivity activity;

    SignupSilentCallback(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
    }

    @Override
    protected void showError(String errorMsg, int code) {
        super.showError(errorMsg, code);
    }
}
