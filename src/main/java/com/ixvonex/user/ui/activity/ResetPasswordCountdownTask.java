/*
 * Counts down the wait before another verification code can be requested. It updates the button
 * each second by posting itself again on the activity's handler, and when the count reaches zero
 * it restores the button.
 */
package com.ixvonex.user.ui.activity;

class ResetPasswordCountdownTask implements Runnable {

    ResetPasswordCountdownTask(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    final ResetPasswordActivity activity;

    @Override
    public void run() {
        // Once the activity is finishing, no further updates are posted.
        if (!activity.isFinishing()) {
            // Starting from 3, the button shows 3, 2 and 1 over three seconds, and the fourth run
            // resets it.
            if (activity.remainingSeconds > 0) {
                activity.bt_get_verifycode.setText(activity.remainingSeconds + "秒后重试");
                activity.remainingSeconds--;
                activity.handler.postDelayed(this, 1000);
            }
            else {
                activity.resetVerifyButton();
            }
        }
    }
}
