/*
 * Handles the featured shop entry: a name tap opens the featured shop with a null argument, and
 * the More tap opens the shop list only when the container holds more than one shop, else shows a
 * toast.
 */
package com.ixvonex.user.ui.fragment;

import com.ixvonex.user.ui.view.home.ShopEntryView;
import com.ixvonex.user.util.UiUtil;

class ShopsEntryListener implements ShopEntryView.ShopEntryListener {
    final ShopsFragment shopsFragment;

    ShopsEntryListener(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    public void onShopNameClick() {
        shopsFragment.openFeaturedShop(null);
    }

    @Override
    public void onMoreClick() {
        if (shopsFragment.shopContainer.getShopLength() > 1) {
            shopsFragment.openShopList();
        } else {
            UiUtil.showToast("暂时没有更多店铺，进店随便看看吧");
        }
    }
}
