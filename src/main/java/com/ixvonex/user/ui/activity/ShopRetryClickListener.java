/*
 * Retries a failed goods page. The footer is set back to Loading, which also stops
 * ShopLoadMoreListener from starting a second request, and loadMoreGoods runs again.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerViewStateUtils;

class ShopRetryClickListener implements View.OnClickListener {

    ShopRetryClickListener(final ShopActivity activity) {
        this.activity = activity;
    }

    final ShopActivity activity;

    @Override
    public void onClick(final View v) {
        RecyclerViewStateUtils.setFooterViewState(activity, activity.rv_goods, activity.pageSize, LoadingFooter.State.Loading, null);
        activity.loadMoreGoods();
    }
}
