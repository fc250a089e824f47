/*
 * Drives a height animation of OrderDetailActivity's oiv_wxpay view. On each animator frame it
 * writes the current animated height into the shared layout params and applies them again.
 */
package com.ixvonex.user.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class OrderDetailAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    OrderDetailAnimationListener(final OrderDetailActivity activity, final ViewGroup.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    final OrderDetailActivity activity;
    final ViewGroup.LayoutParams params;

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Integer values, such as one from ValueAnimator.ofInt, or this
        // cast throws.
        params.height = (Integer) animation.getAnimatedValue();
        // Setting the params again is what makes the view lay out at the new height.
        activity.oiv_wxpay.setLayoutParams(params);
    }

}
