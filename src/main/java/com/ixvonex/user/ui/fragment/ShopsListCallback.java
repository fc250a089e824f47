package com.ixvonex.user.ui.fragment;

import android.view.View;

import com.ixvonex.user.domain.ShopList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class ShopsListCallback extends JsonResponseHandler {
    final ShopsFragment f;

    ShopsListCallback(ShopsFragment f) {
        this.f = f;
    }

    @Override
    protected void onDataReceived(JSONObject jo) throws Exception {
        f.shopList = JsonUtil.fromJson(jo, ShopList.class);
        f.showContent();
        f.saveFirstShopId(f.shopList);
        f.shopContainer.setData(f.shopList);
        f.showAds(f.shopContainer);
        // franchise areas show the shop view instead of the shop list
        if (f.area.property.text.equals("快店加盟") || f.area.property.text.equals("Q店加盟")) {
            f.refreshShopView();
        } else {
            f.tv_shop_bottom_entry.setVisibility(View.GONE);
            f.refreshShopList();
            f.showActs(f.shopContainer);
        }
        // Clicks are enabled only after a shop list arrives; the error paths leave clickEnabled
        // unchanged.
        f.clickEnabled = true;
    }

    @Override
    protected void showError(String error, int dialogOrToast) {
        super.showError(error, dialogOrToast);
        f.showLoadError("数据发送失败");
        // Send errors also hide the bottom entry; showDefaultError leaves it as it is.
        f.tv_shop_bottom_entry.setVisibility(View.GONE);
    }

    @Override
    protected void showDefaultError() {
        super.showDefaultError();
        f.showLoadError("数据发送失败");
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        f.activity.dismissLoading();
        f.prsv_getShopList.onPullDownRefreshComplete();
    }
}
