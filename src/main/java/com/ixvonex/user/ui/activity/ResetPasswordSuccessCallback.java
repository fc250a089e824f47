/*
 * Handles a successful password reset. It shows a toast, returns the phone number to the caller as
 * the "phone" extra with result code 0x12F, and leaves through onBackPressed.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;

import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class ResetPasswordSuccessCallback extends JsonResponseHandler {

    ResetPasswordSuccessCallback(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    final ResetPasswordActivity activity;

    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        UiUtil.showToast("密码修改成功，现在就登陆吧");
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("phone", activity.mobile);
        // setResult has to come before onBackPressed, because the result is delivered when the
        // activity finishes.
        activity.setResult(0x12F, intent);
        activity.onBackPressed();
    }

    @Override
    protected void showError(final String message, final int errorCode) {
        super.showError(message, errorCode);
    }

}
