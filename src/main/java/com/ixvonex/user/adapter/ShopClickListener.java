/*
 * Opens ShopActivity for a tapped order's shop. It passes shop_id, area_id and area_name, the same
 * keys buyAgain sets, but no sel_good or sel_num, so no goods are preselected.
 */
package com.ixvonex.user.adapter;

import android.content.Intent;
import android.view.View;

import com.ixvonex.user.domain.OrderList;
import com.ixvonex.user.ui.activity.ShopActivity;

class ShopClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final OrderList.Order order;

    ShopClickListener(OrderAdapter adapter, OrderList.Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ShopActivity.class);
        intent.putExtra("shop_id", order.shop_id);
        intent.putExtra("area_id", order.area_id);
        intent.putExtra("area_name", order.area_name);
        adapter.context.startActivity(intent);
    }
}
