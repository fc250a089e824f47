/*
 * Re-enables touch interception on the given base and puts its footer layout back into the RESET
 * state, as a postable task.
 */
package com.ixvonex.user.ui.view.pullrefreshview;

class ResetFooterRunnable implements Runnable {
    final PullToRefreshBase base;

    ResetFooterRunnable(PullToRefreshBase base) {
        this.base=base;
    }

    @Override
    public void run() {
        this.base.setInterceptTouchEventEnabled(true);
        this.base.footerLayout.setState(LoadingLayout.State.RESET);
    }


}
