/*
 * Handles the shop-list reply: it stores the parsed ShopList on ShopsFragment, shows the content,
 * saves the first shop id, fills the container and ads, then renders either the shop view or the
 * shop list with activities, chosen by the area's property text. clickEnabled is set only after a
 * reply is parsed and rendered without throwing, so error paths leave it as it was. Both error
 * paths show the load-error view, and request finish ends the loading dialog and pull-down.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;

import com.ixvonex.user.domain.ShopList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class ShopsListCallback extends JsonResponseHandler {
    final ShopsFragment shopsFragment;

    ShopsListCallback(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    protected void onDataReceived(JSONObject jo) throws Exception {
        shopsFragment.shopList = JsonUtil.fromJson(jo, ShopList.class);
        shopsFragment.showContent();
        shopsFragment.saveFirstShopId(shopsFragment.shopList);
        // setData runs before showAds and showActs, which are handed this same container.
        shopsFragment.shopContainer.setData(shopsFragment.shopList);
        shopsFragment.showAds(shopsFragment.shopContainer);
        // franchise areas show the shop view instead of the shop list
        if (shopsFragment.area.property.text.equals("快店加盟") || shopsFragment.area.property.text.equals("Q店加盟")) {
            shopsFragment.refreshShopView();
        } else {
            shopsFragment.tv_shop_bottom_entry.setVisibility(View.GONE);
            shopsFragment.refreshShopList();
            shopsFragment.showActs(shopsFragment.shopContainer);
        }
        shopsFragment.clickEnabled = true;
    }

    @Override
    protected void showError(String error, int dialogOrToast) {
        super.showError(error, dialogOrToast);
        shopsFragment.showLoadError("数据发送失败");
        shopsFragment.tv_shop_bottom_entry.setVisibility(View.GONE);
    }

    @Override
    protected void showDefaultError() {
        super.showDefaultError();
        shopsFragment.showLoadError("数据发送失败");
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        shopsFragment.activity.dismissLoading();
        shopsFragment.prsv_getShopList.onPullDownRefreshComplete();
    }
}
