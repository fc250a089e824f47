/*
 * Task that finishes ConfirmOrderActivity when run, so closing can be posted or delayed.
 */
package com.ixvonex.user.ui.activity;

class FinishRunnable implements Runnable {
    final ConfirmOrderActivity activity;
    
    FinishRunnable(final ConfirmOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.activity.finish();
    }
}
