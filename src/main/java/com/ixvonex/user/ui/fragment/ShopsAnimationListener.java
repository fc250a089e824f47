/*
 * Waits for an animation to finish and then, after a 100 ms delay, runs ShopsAnimationRunnable,
 * which passes the stored position and text on to ShopsFragment.handleActClick.
 */
package com.ixvonex.user.ui.fragment;

import android.os.Handler;
import android.view.animation.Animation;

class ShopsAnimationListener implements Animation.AnimationListener {
    final ShopsFragment shopsFragment;
    final int position;
    final String text;

    ShopsAnimationListener(ShopsFragment shopsFragment, int position, String text) {
        this.shopsFragment = shopsFragment;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A Handler built with no arguments uses the current thread's looper, so the delayed call
        // runs on that thread.
        new Handler().postDelayed(new ShopsAnimationRunnable(this), 100);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
