/*
 * Closes the activity held by the SuggestCallback. That callback posts this runnable 300 ms after
 * showing its thank-you toast.
 */
package com.ixvonex.user.ui.activity;

class FinishDelayRunnable implements Runnable {
    final SuggestCallback callback;

    FinishDelayRunnable(SuggestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.finish();
    }
}
