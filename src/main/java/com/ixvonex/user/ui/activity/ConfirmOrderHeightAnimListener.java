/*
 * Animates the height of the oiv_wxpay row. On each frame, the animator's Integer value is written
 * into the layout params captured at construction.
 */
package com.ixvonex.user.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ConfirmOrderHeightAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final ConfirmOrderActivity activity;
    final ViewGroup.LayoutParams layoutParams;
    
    ConfirmOrderHeightAnimListener(final ConfirmOrderActivity activity, final ViewGroup.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }
    
    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        this.layoutParams.height = (Integer)animation.getAnimatedValue();
        // Setting the params again makes the view lay out at the new height; changing the height
        // field alone would not.
        this.activity.oiv_wxpay.setLayoutParams(this.layoutParams);
    }
}
