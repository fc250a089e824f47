/*
 * Starts opening a shop from the shop list. A click plays the shop click animation on the row's
 * image, and ItemClickAnimationListener opens the shop when the animation ends.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.ixvonex.user.R;
import com.ixvonex.user.ui.view.home.ShopItemView;

class ShopListItemClickListener implements AdapterView.OnItemClickListener {
    final ShopListActivity activity;

    ShopListItemClickListener(ShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignore further clicks while a shop is being opened
        if (!activity.isClicking) {
            // The flag is only set here, never cleared. Unless other code resets it, every later
            // click is ignored.
            activity.isClicking = true;
            Animation shopAnimation = AnimationUtils.loadAnimation(activity, R.anim.shop_click_anim);
            // The listener gets this object so it can reach the activity's openShop.
            shopAnimation.setAnimationListener(new ItemClickAnimationListener(this, view));
            ((ShopItemView) view).getShopImg().startAnimation(shopAnimation);
        }
    }
}
