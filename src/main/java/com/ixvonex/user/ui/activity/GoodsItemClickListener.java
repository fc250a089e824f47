/*
 * Handles a click on the goods row at a fixed position on the shop screen. Goods with a limit of
 * -1 send a logged-out user to login and do nothing for a logged-in user. All other goods open
 * their detail page.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.config.AppConstants;

class GoodsItemClickListener implements View.OnClickListener {
    final ShopActivity.GoodsRecyclerAdapter adapter;
    final int position;

    GoodsItemClickListener(ShopActivity.GoodsRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getActivity().goods.get(position).getLimit().intValue() == -1) {
            if (!AppConstants.loggedIn) {
                adapter.getActivity().goToLogin();
            }
        } else {
            adapter.getActivity().goToGoodsDetail(adapter.getActivity().goods.get(position));
        }
    }
}
