/*
 * Ignores the data of a successful response and leaves errors to JsonResponseHandler's own
 * showError, which the override calls unchanged.
 */
package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.net.JsonResponseHandler;

import org.json.JSONObject;

class SilentSmsCallback extends JsonResponseHandler {
    final LoginSMSFragment loginSmsFragment;

    SilentSmsCallback(LoginSMSFragment loginSMSFragment) {
        this.loginSmsFragment = loginSMSFragment;
    }

    @Override
    protected void onDataReceived(JSONObject json) throws Exception {
        
    }

    @Override
    protected void showError(String message, int errCode) {
        super.showError(message, errCode);
    }
}
