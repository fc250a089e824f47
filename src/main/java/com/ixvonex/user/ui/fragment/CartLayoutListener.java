/*
 * Places the fragment's cart view once its size is known, centring it horizontally with its bottom
 * edge at topOffset, empties it, and then unregisters itself.
 */
package com.ixvonex.user.ui.fragment;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ixvonex.user.util.UiUtil;

class CartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShopsFragment shopsFragment;
    final int topOffset;

    CartLayoutListener(ShopsFragment shopsFragment, int topOffset) {
        this.shopsFragment = shopsFragment;
        this.topOffset = topOffset;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout.LayoutParams clp = (RelativeLayout.LayoutParams) shopsFragment.cv_cart.getLayoutParams();
        // Height is only measured after layout; e.g. topOffset 800 and height 120 give topMargin
        // 680.
        clp.topMargin = topOffset - shopsFragment.cv_cart.getHeight();
        clp.leftMargin = (UiUtil.getScreenWidth() - shopsFragment.cv_cart.getWidth()) / 2;
        shopsFragment.cv_cart.setLayoutParams(clp);
        shopsFragment.cv_cart.clearItems();
        // Removing itself makes this a one-shot listener.
        shopsFragment.cv_cart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
