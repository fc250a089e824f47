/*
 * Moves the shop fragment's ad pager forward one page per message, then queues message 99 on the
 * fragment's ad handler for five seconds later, so the scrolling repeats.
 */
package com.ixvonex.user.ui.fragment;

import android.os.Handler;
import android.os.Message;

class AdsAutoScrollHandler extends Handler {
    final ShopsFragment shopsFragment;

    AdsAutoScrollHandler(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        shopsFragment.vp_ads.setCurrentItem(shopsFragment.vp_ads.getCurrentItem() + 1);
        shopsFragment.adsHandler.sendEmptyMessageDelayed(99, 5000L);
    }
}
