/*
 * Loads a category's goods for ShopActivity. The JSON reply is parsed into a GoodsList and passed
 * to displayShop with the category name and id this callback was created with. The loading
 * indicator closes when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.GoodsList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class ShopGoodsCallback extends JsonResponseHandler {
    /**
     * The category name and id are captured for each request, so each reply is shown under the
     * category it was requested for.
     */
    ShopGoodsCallback(final ShopActivity activity, final String categoryName, final String categoryId) {
        this.activity = activity;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }

    final ShopActivity activity;
    final String categoryName;
    final String categoryId;

    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        final GoodsList goods = JsonUtil.fromJson(response.toString(), GoodsList.class);
        activity.displayShop(goods, categoryName, categoryId);
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        activity.dismissLoading();
    }

}
