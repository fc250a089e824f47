package com.ixvonex.user.ui.fragment;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ixvonex.user.util.UiUtil;

class CartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShopsFragment f;
    final int topOffset;

    CartLayoutListener(ShopsFragment f, int topOffset) {
        this.f = f;
        this.topOffset = topOffset;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout.LayoutParams clp = (RelativeLayout.LayoutParams) f.cv_cart.getLayoutParams();
        // Puts the cart's bottom at topOffset: offset 300 and height 80 give topMargin 220.
        clp.topMargin = topOffset - f.cv_cart.getHeight();
        // Centered: screen 1080 and width 200 give leftMargin 440.
        clp.leftMargin = (UiUtil.getScreenWidth() - f.cv_cart.getWidth()) / 2;
        f.cv_cart.setLayoutParams(clp);
        f.cv_cart.clearItems();
        // Removed after the first layout, so the cart is placed only once.
        f.cv_cart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
