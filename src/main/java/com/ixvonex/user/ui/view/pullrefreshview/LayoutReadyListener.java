/*
 * Runs once after the first global layout pass. It tells PullToRefreshBase that layout is ready,
 * then unregisters itself so later layouts skip it.
 */
package com.ixvonex.user.ui.view.pullrefreshview;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullToRefreshBase base;

    LayoutReadyListener(PullToRefreshBase base) {
        this.base=base;
    }

    @Override
    public void onGlobalLayout() {

        PullToRefreshBase.onLayoutReady(base);

        this.base.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }


}
