/*
 * On a click of a direct shop item's root, loads the shop_click_anim resource, attaches a
 * ShopClickAnimListener and plays it on the shop image; the item's callback therefore runs after
 * the animation rather than on the tap.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixvonex.user.R;

class ShopItemClickAnim implements View.OnClickListener {
    final ShopItemDirectView itemView;

    ShopItemClickAnim(ShopItemDirectView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(final View view) {
        // itemView.context is assigned in ShopItemDirectView.initView; if initView has not run it
        // is null.
        Animation animation = AnimationUtils.loadAnimation(itemView.context, R.anim.shop_click_anim);
        // A fresh animation and listener are created on each click, so rapid taps restart the
        // animation on the image.
        animation.setAnimationListener(new ShopClickAnimListener(this));
        itemView.ivShopImg.startAnimation(animation);
    }
}
