/*
 * Handles a page of goods for ShopActivity's grid. The page size shows whether more pages may
 * follow, and the shared goods list is reset or extended according to pageOffset and the loggedIn
 * flag. The first reply builds the adapter, the header/footer wrapper, a three-column layout and
 * the load-more listener; later replies only refresh. On error the footer switches to a retry
 * state.
 */
package com.ixvonex.user.ui.activity;

import android.support.v7.widget.GridLayoutManager;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.ixvonex.user.domain.GoodsList;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class ShopGoodsListCallback extends JsonResponseHandler {
    ShopGoodsListCallback(final ShopActivity activity, final int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    final ShopActivity activity;
    /**
     * offset is the page start this request was made with. It is kept here because
     * activity.pageOffset changes as pages arrive, and only offset 0 scrolls back to the top.
     */
    final int offset;

    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        activity.goodsResponse = JsonUtil.fromJson(response.toString(), GoodsList.class);
        // A short page means the end. With pageSize 20, a reply of 15 goods sets isLoadingMore to
        // false, so ShopLoadMoreListener shows the end footer instead of loading.
        if (activity.goodsResponse.goods.size() < activity.pageSize) {
            activity.isLoadingMore = false;
        }
        else {
            activity.isLoadingMore = true;
        }
        // The first reply creates the list. Later replies at pageOffset 0 clear it, so a reload
        // replaces the goods instead of appending.
        if (activity.goods == null) {
            activity.goods = new ArrayList<>();
        }
        else if (activity.pageOffset == 0) {
            activity.goods.clear();
        }

        // After a login the list is cleared even for a later page, so it then holds only this
        // reply, and pageOffset is not advanced. The flag is reset so this happens once.
        if (activity.loggedIn) {
            activity.loggedIn = false;
            activity.goods.clear();
        }
        else {
            // Otherwise the offset moves on by one page, for example from 0 to 20 when pageSize is
            // 20.
            activity.pageOffset += activity.pageSize;
        }
        activity.goods.addAll(activity.goodsResponse.goods);
        // The adapter holds the same goods list object, so later replies only change that list and
        // notify.
        if (activity.goodsRecyclerAdapter == null) {
            // 传入商品列表Data
            activity.goodsRecyclerAdapter = activity.new GoodsRecyclerAdapter(activity.goods);

            // 包装适配器
            activity.wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(activity.goodsRecyclerAdapter);
            activity.rv_goods.setAdapter(activity.wrapperAdapter);
            // 每行3列的网格布局
            final GridLayoutManager lm = new GridLayoutManager(activity.activityContext, 3);
            // The span lookup gets the wrapper adapter and the grid's span count, so header and
            // footer rows can fill the whole row.
            lm.setSpanSizeLookup(new HeaderSpanSizeLookup(
                    (HeaderAndFooterRecyclerViewAdapter) activity.rv_goods.getAdapter(), lm.getSpanCount()));
            activity.rv_goods.setLayoutManager(lm);
            // The load-more listener is added only with the first adapter, so it is registered
            // once.
            activity.rv_goods.addOnScrollListener(new ShopLoadMoreListener(activity));
        }
        else {
            // The wrapper is notified because it is the adapter the RecyclerView holds.
            activity.wrapperAdapter.notifyDataSetChanged();
            if (offset == 0) {
                activity.rv_goods.scrollToPosition(0);
            }
        }
        // After each successful page the footer returns to Normal. This ends the Loading state
        // that ShopLoadMoreListener uses as its guard, which allows the next load.
        RecyclerViewStateUtils.setFooterViewState(activity.rv_goods, LoadingFooter.State.Normal);
    }

    /**
     * Closes the loading indicator as the request starts, without calling the base onRequestStart.
     */
    @Override
    public void onRequestStart() {
        activity.dismissLoading();
    }

    @Override
    protected void showError(final String message, final int errorCode) {
        // The footer shows the network error state, and tapping it runs the load again through
        // ShopRetryClickListener.
        RecyclerViewStateUtils.setFooterViewState(activity, activity.rv_goods, activity.pageSize, LoadingFooter.State.NetWorkError, new ShopRetryClickListener(activity));
        super.showError(message, errorCode);
    }

    /**
     * isRefreshing is cleared at the end of each request.
     */
    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        activity.isRefreshing = false;
    }

}
