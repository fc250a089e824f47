/*
 * Counts down the retry wait on the signup verify button, posting itself again once per second
 * until the time runs out, then resets the button.
 */
package com.ixvonex.user.ui.activity;

class VerifyCodeCountdownTask implements Runnable {
    final SignupActivity activity;

    VerifyCodeCountdownTask(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the activity is finishing, the task stops without posting again.
        if (!activity.isFinishing()) {
            if (activity.remainingSeconds > 0) {
                activity.bt_get_verifycode.setText(activity.remainingSeconds + "秒后重试");
                // For remainingSeconds 3, the button shows 3, 2 and 1 over three runs, and the
                // fourth run resets it.
                activity.remainingSeconds--;
                activity.handler.postDelayed(this, 1000L);
                return;
            }
            activity.resetVerifyButton();
        }
    }
}
