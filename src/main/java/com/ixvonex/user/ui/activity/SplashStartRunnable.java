/*
 * The firstRun flag belongs to each instance, so goHome is called at most once only if the same
 * object is reused for every post.
 */
package com.ixvonex.user.ui.activity;

// Calls goHome only on the first run
class SplashStartRunnable implements Runnable {
    final SplashActivity activity;
    private boolean firstRun = true;

    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.firstRun) {
            this.firstRun = false;
            activity.goHome();
        }
    }
}
