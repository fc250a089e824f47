/*
 * Reacts to the end of a DotFlyAnimator animation in ShopActivity by playing shop_click_anim on
 * the goods box view. Start and repeat events are ignored.
 */
package com.ixvonex.user.ui.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixvonex.user.R;
import com.ixvonex.user.ui.anim.DotFlyAnimator;

class ShopAnimationListener implements DotFlyAnimator.AnimationCallback {
    ShopAnimationListener(final ShopActivity activity) {
        this.activity = activity;
    }

    final ShopActivity activity;

    @Override
    public void onStart(final Animation animation) {
    }

    @Override
    public void onRepeat(final Animation animation) {
    }

    @Override
    public void onEnd(final Animation animation) {
        // The animation is loaded on each end event, so every finished flight plays the click
        // animation once.
        Animation clickAnim = AnimationUtils.loadAnimation(activity, R.anim.shop_click_anim);
        activity.rlGoodsbox.startAnimation(clickAnim);
    }
}
