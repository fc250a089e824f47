/*
 * Restores the ResetPasswordActivity screen when its popup closes. The window becomes fully opaque
 * again. If voiceConfirmed is set, focus and the soft keyboard move to the code field; otherwise
 * they move to the phone field and the countdown is cancelled.
 */
package com.ixvonex.user.ui.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ResetPasswordPopupDismissListener implements PopupWindow.OnDismissListener {

    ResetPasswordPopupDismissListener(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    final ResetPasswordActivity activity;

    @Override
    public void onDismiss() {
        // background
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Sets the window alpha back to fully opaque.
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        // focus
        if (activity.voiceConfirmed) {
            activity.et_verifycode.requestFocus();
            activity.inputMethodManager.showSoftInput(activity.et_verifycode, 0);
        }
        else {
            activity.et_mobile.requestFocus();
            activity.inputMethodManager.showSoftInput(activity.et_mobile, 0);
            // The pending countdown runnable is removed before the reset so that a later tick
            // cannot overwrite the restored button text.
            activity.handler.removeCallbacks(activity.countdownTask);
            activity.resetVerifyButton();
        }
    }

}
