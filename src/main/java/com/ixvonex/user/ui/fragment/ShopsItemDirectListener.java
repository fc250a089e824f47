package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.ui.view.home.ShopItemDirectView;

class ShopsItemDirectListener implements ShopItemDirectView.ShopItemDirectClickListener {
    final ShopsFragment f;
    /**
     * Fixed at construction, so each shop item needs its own listener.
     */
    final int position;

    ShopsItemDirectListener(ShopsFragment f, int position) {
        this.f = f;
        this.position = position;
    }

    @Override
    public void onAnimClick() {
        f.openShopAt(f.shopContainer, position);
    }
}
