/*
 * Forwards a tap on the home screen's cart view to ShopsFragment.openShop, holding no state of its
 * own.
 */
package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.ui.view.home.CartView;

class ShopsCartListener implements CartView.CartClickListener {
    final ShopsFragment shopsFragment;

    ShopsCartListener(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    public void onCartClick() {
        shopsFragment.openShop();
    }
}
