package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.ui.view.home.ShopEntryView;
import com.ixvonex.user.util.UiUtil;

class ShopsEntryListener implements ShopEntryView.ShopEntryListener {
    final ShopsFragment f;

    ShopsEntryListener(ShopsFragment f) {
        this.f = f;
    }

    @Override
    public void onShopNameClick() {
        f.openFeaturedShop(null);
    }

    @Override
    public void onMoreClick() {
        // Needs more than one shop; with one or none, a toast replaces the list.
        if (f.shopContainer.getShopLength() > 1) {
            f.openShopList();
        } else {
            UiUtil.showToast("暂时没有更多店铺，进店随便看看吧");
        }
    }
}
