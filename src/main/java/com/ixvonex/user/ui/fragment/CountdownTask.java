/*
 * Counts down the verify-code button. While remainingSeconds is positive it shows the count,
 * decrements it and reposts itself one second later on the fragment's handler. At zero it resets
 * the button instead.
 */
package com.ixvonex.user.ui.fragment;

class CountdownTask implements Runnable {
    final LoginSMSFragment loginSmsFragment;

    CountdownTask(LoginSMSFragment loginSMSFragment) {
        this.loginSmsFragment = loginSMSFragment;
    }

    @Override
    public void run() {
        if (loginSmsFragment.remainingSeconds > 0) {
            loginSmsFragment.bt_get_verrifycode.setText(loginSmsFragment.remainingSeconds + "秒后重试");
            loginSmsFragment.remainingSeconds--;
            loginSmsFragment.handler.postDelayed(this, 1000L);
        } else {
            loginSmsFragment.resetVerifyButton();
        }

    }
}
