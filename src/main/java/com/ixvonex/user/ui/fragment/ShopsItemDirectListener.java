/*
 * Bound to one shop slot, it remembers that slot's position and, when its animation view is
 * tapped, opens the shop at that position in the fragment's shop container.
 */
package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.ui.view.home.ShopItemDirectView;

class ShopsItemDirectListener implements ShopItemDirectView.ShopItemDirectClickListener {
    final ShopsFragment shopsFragment;
    final int position;

    ShopsItemDirectListener(ShopsFragment shopsFragment, int position) {
        this.shopsFragment = shopsFragment;
        this.position = position;
    }

    @Override
    public void onAnimClick() {
        shopsFragment.openShopAt(shopsFragment.shopContainer, position);
    }
}
