package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.ui.view.home.CartView;

class ShopsCartListener implements CartView.CartClickListener {
    final ShopsFragment f;

    ShopsCartListener(ShopsFragment f) {
        this.f = f;
    }

    @Override
    public void onCartClick() {
        // Cart clicks go straight to openShop with no extra state.
        f.openShop();
    }
}
