/*
 * Finishes a shop list click once the press animation ends. The clicked view is read as a
 * ShopItemView, and its shop's id, trigger price and send fees are passed to the list activity's
 * openShop.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.ixvonex.user.domain.Shop;
import com.ixvonex.user.ui.view.home.ShopItemView;

class ItemClickAnimationListener implements Animation.AnimationListener {
    final ShopListItemClickListener clickListener;
    final View view;

    ItemClickAnimationListener(ShopListItemClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view must be a ShopItemView, otherwise the cast throws.
        Shop sp = ((ShopItemView) view).getShop();
        clickListener.activity.openShop(sp.getId(), sp.getTrigerPrice(), sp.getSendFees());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
