/*
 * Restores the signup screen when its popup closes. The window alpha returns to fully opaque. If
 * the voice call was confirmed, focus and the soft keyboard go to the verify code field. Otherwise
 * they go to the mobile field, the countdown is stopped and the verify button is reset.
 */
package com.ixvonex.user.ui.activity;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class SignupPopupDismissListener implements PopupWindow.OnDismissListener {
    final SignupActivity activity;

    SignupPopupDismissListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        window.setAttributes(params);
        if (activity.voiceConfirmed) {
            activity.et_verifycode.requestFocus();
            activity.inputMethodManager.showSoftInput(activity.et_verifycode, 0);
            return;
        }
        activity.et_mobile.requestFocus();
        activity.inputMethodManager.showSoftInput(activity.et_mobile, 0);
        // The countdown task is removed first so it cannot rewrite the button text after the
        // reset.
        activity.handler.removeCallbacks(activity.countdownTask);
        activity.resetVerifyButton();
    }
}
