package com.ixvonex.user.ui.activity;

import android.view.View;

import com.cundong.recyclerview.LoadingFooter;

class ShopLoadMoreListener extends com.cundong.recyclerview.b_2 {
    ShopLoadMoreListener(final ShopActivity activity) {
        this.activity = activity;
    }

    final ShopActivity activity;

    @Override
    public void a(final View view) {
        super.a(view);

        // While the footer is already Loading, a new scroll event starts no second request.
        if (com.cundong.recyclerview.j.a(activity.rv_goods) == LoadingFooter.a_2.Loading) {
            return;
        }
        // The isLoadingMore flag comes from the size of the last page received.
        if (activity.isLoadingMore) {
            // loading more
            com.cundong.recyclerview.j.a(activity, activity.rv_goods, 30, LoadingFooter.a_2.Loading, null);
            activity.loadMoreGoods();
        }
        else {
            // the end
            com.cundong.recyclerview.j.a(activity, activity.rv_goods, 30, LoadingFooter.a_2.TheEnd, null);
        }
    }
}
