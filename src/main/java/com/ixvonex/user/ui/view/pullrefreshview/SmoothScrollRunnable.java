/*
 * Scrolls the base so that it is offset by the full header height, either animated or at once.
 */
package com.ixvonex.user.ui.view.pullrefreshview;

class SmoothScrollRunnable implements Runnable {
    final PullToRefreshBase base;
    final boolean animate;

    SmoothScrollRunnable(PullToRefreshBase base, boolean animate) {
        this.base=base;
        this.animate=animate;
    }

    @Override
    public void run() {
        // The negative value moves the content down by the header's height.
        int newScrollValue=-this.base.headerHeight;
        int duration=this.animate?PullToRefreshBase.SCROLL_DURATION:0;
        // Stops any running scroll first so that the two animations do not compete.
        this.base.stopAnimation();
        this.base.smoothScrollTo(newScrollValue, duration, 0L);
    }


}
