/*
 * Turns a tap on an item of the featured guide layout into ShopsFragment.openCategory with the
 * tapped position; the clicked view itself is ignored.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;

import com.ixvonex.user.ui.view.home.FeaturedGuideLayout;

class ShopsFeaturedGuideListener implements FeaturedGuideLayout.OnViewClickListener {
    final ShopsFragment shopsFragment;

    ShopsFeaturedGuideListener(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    public void onViewClick(View v, int position) {
        shopsFragment.openCategory(position);
    }

}
