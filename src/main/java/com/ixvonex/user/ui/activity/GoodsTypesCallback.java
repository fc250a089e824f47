/*
 * Loads the shop's goods categories. The response is parsed into a GoodsTypesList and stored on
 * the activity. A type adapter is then attached to the side list, and the first goods page for the
 * chosen category is requested. The loading view is dismissed when the request finishes.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.GoodsTypesList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;
import com.ixvonex.user.util.UiUtil;

import org.json.JSONObject;

class GoodsTypesCallback extends JsonResponseHandler {
    final ShopActivity activity;

    GoodsTypesCallback(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDataReceived(JSONObject response) throws Exception {
        activity.goodsTypes = JsonUtil.fromJson(response.toString(), GoodsTypesList.class);
        if (activity.goodsTypes != null && activity.goodsTypes.types != null) {
            if (activity.goodsTypes.types.size() > 0) {
                // Keep an already chosen category, otherwise use the type at the selected index
                activity.recommendCategory = activity.recommendCategory != null ? activity.recommendCategory : activity.goodsTypes.types.get(activity.selectedIndex).type_id;
                // A new adapter is built on every response, replacing any earlier one on the list.
                activity.typeAdapter = activity.new GoodsTypeAdapter(activity.goodsTypes.types);
                activity.lvGoodsTypelist.setAdapter(activity.typeAdapter);
                // Loading uses the activity's current pageOffset and pageSize as they stand, not a
                // fresh offset.
                activity.loadGoodsPage(activity.recommendCategory, activity.pageOffset, activity.pageSize);
                return;
            }
            // Reached only when the type list is non-null but empty. The toast tells the user the
            // shop has no goods yet. A null parse result shows nothing.
            UiUtil.showToast("当前店铺还没有商品，去其他店铺看看吧");
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        activity.dismissLoading();
    }
}
