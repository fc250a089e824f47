/*
 * Loads the next goods page when the grid is scrolled to its end. Nothing happens while the footer
 * already shows Loading, so only one page request runs at a time. Otherwise the footer is set to
 * Loading and loadMoreGoods is called, or the footer is marked as the end when the last page came
 * back short.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerViewStateUtils;

class ShopLoadMoreListener extends EndlessRecyclerOnScrollListener {
    ShopLoadMoreListener(final ShopActivity activity) {
        this.activity = activity;
    }

    final ShopActivity activity;

    @Override
    public void onLoadNextPage(final View view) {
        super.onLoadNextPage(view);

        // ShopGoodsListCallback later resets the footer to Normal after a page arrives, or to the
        // error state on failure.
        if (RecyclerViewStateUtils.getFooterViewState(activity.rv_goods) == LoadingFooter.State.Loading) {
            return;
        }
        if (activity.isLoadingMore) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(activity, activity.rv_goods, activity.pageSize, LoadingFooter.State.Loading, null);
            activity.loadMoreGoods();
        }
        else {
            // the end
            RecyclerViewStateUtils.setFooterViewState(activity, activity.rv_goods, activity.pageSize, LoadingFooter.State.TheEnd, null);
        }
    }
}
