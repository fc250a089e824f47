/*
 * Forwards a dot animation's events to the owning DotFlyAnimator's callback. It shows the dot when
 * the set starts; on end it hides the dot and posts removal of the full-screen layer that holds
 * it.
 */
package com.ixvonex.user.ui.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class FlyAnimationListener implements Animation.AnimationListener {

    final DotFlyAnimator owner;

    final View view;

    FlyAnimationListener(DotFlyAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
        owner.callback.onStart(animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        // Its layer leaves the decor view after this draw pass, so layers do not pile up.
        final View layer = (View) view.getParent();
        layer.post(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) layer.getParent()).removeView(layer);
            }
        });
        owner.callback.onEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        owner.callback.onRepeat(animation);
    }
}
