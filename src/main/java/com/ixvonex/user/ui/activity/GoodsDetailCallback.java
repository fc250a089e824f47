/*
 * Loads one goods item into GoodsDetailActivity. The reply is parsed as a GoodsList, and its first
 * entry becomes the activity's goods and is bound to the views. Loading is dismissed when the
 * request ends.
 */
package com.ixvonex.user.ui.activity;

import android.app.Activity;

import com.ixvonex.user.domain.GoodsList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class GoodsDetailCallback extends JsonResponseHandler {
    final GoodsDetailActivity activity;
    
    GoodsDetailCallback(final GoodsDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        final GoodsList list = JsonUtil.fromJson(response, GoodsList.class);
        // Only entry 0 is used; any further goods in the reply are ignored.
        this.activity.goods = list.goods.get(0);
        this.activity.bindGoods(this.activity.goods);
    }
    
    @Override
    protected void showError(final String error, final int ec) {
        super.showError(error, ec);
        // On any error the screen closes with Activity.RESULT_CANCELED.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
    
    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        this.activity.dismissLoading();
    }
}
