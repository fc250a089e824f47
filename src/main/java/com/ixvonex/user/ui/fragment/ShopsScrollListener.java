/*
 * Fades the title shadow as the shops view scrolls, taking its alpha from the fragment's
 * getScrollAlpha for the vertical offset.
 */
package com.ixvonex.user.ui.fragment;

import android.graphics.Color;

import com.ixvonex.user.R;
import com.ixvonex.user.ui.view.common.XScrollView;

class ShopsScrollListener implements XScrollView.OnScrollChangedListener {
    final ShopsFragment shopsFragment;

    ShopsScrollListener(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        float alpha = shopsFragment.getScrollAlpha(y);
        shopsFragment.rl_title_shadow.setAlpha(alpha);
        // Above alpha 0.625 the title background turns transparent, and at or below it the dark
        // gray shape is drawn; e.g. alpha 0.7 clears the background, 0.5 keeps the shape.
        if (alpha > 0.625) {
            shopsFragment.ll_title_bg.setBackgroundColor(Color.TRANSPARENT);
        } else {
            shopsFragment.ll_title_bg.setBackgroundDrawable(shopsFragment.getResources().getDrawable(R.drawable.shape_dark_gray));
        }
    }
}
