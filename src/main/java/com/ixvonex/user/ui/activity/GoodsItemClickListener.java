package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.Goods;

class GoodsItemClickListener implements View.OnClickListener {
    final ShopActivity.GoodsRecyclerAdapter adapter;
    final int position;

    GoodsItemClickListener(ShopActivity.GoodsRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A limit of -1 only sends logged-out users to login, and logged-in users get no action.
        // Any other limit opens the goods detail.
        if (((Goods) adapter.getActivity().goods.get(position)).getLimit().intValue() == -1) {
            if (!AppConstants.loggedIn) {
                adapter.getActivity().goToLogin();
            }
        } else {
            adapter.getActivity().goToGoodsDetail((Goods) adapter.getActivity().goods.get(position));
        }
    }
}
