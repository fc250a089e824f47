/*
 * Wraps a requestLayout call on the given PullToRefreshBase so it can be posted and run later.
 */
package com.ixvonex.user.ui.view.pullrefreshview;

class RequestLayoutRunnable implements Runnable {
    final PullToRefreshBase base;

    RequestLayoutRunnable(PullToRefreshBase base) {
        this.base=base;
    }

    @Override
    public void run() {
        this.base.requestLayout();
    }


}
