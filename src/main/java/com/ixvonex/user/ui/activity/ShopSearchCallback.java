/*
 * Shows goods search results in ShopActivity. The result panel becomes visible, and the "no
 * result" text appears for an empty reply; otherwise the keyboard is hidden. The goods replace the
 * contents of allGoods, a new list adapter is attached each time, and the loading indicator closes
 * when the request ends.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.domain.GoodsList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class ShopSearchCallback extends JsonResponseHandler {

    ShopSearchCallback(final ShopActivity activity) {
        this.activity = activity;
    }

    final ShopActivity activity;

    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        activity.ll_search_result.setVisibility(View.VISIBLE);
        final GoodsList result = JsonUtil.fromJson(response.toString(), GoodsList.class);
        if (result.goods.size() == 0) {
            activity.tvNoResult.setVisibility(View.VISIBLE);
        }
        else {
            activity.tvNoResult.setVisibility(View.GONE);
            activity.hideKeyboard();
        }
        // allGoods is reused across searches and cleared first, so each search shows only its own
        // results.
        if (activity.allGoods == null) {
            activity.allGoods = new ArrayList<>();
        }
        else {
            activity.allGoods.clear();
        }
        activity.allGoods.addAll(result.goods);
        // A new adapter is built for each search and bound to the refilled allGoods.
        activity.searchAdapter = activity.new GoodsListAdapter(activity.allGoods);
        activity.lvSearch.setAdapter(activity.searchAdapter);
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        activity.dismissLoading();
    }

}
