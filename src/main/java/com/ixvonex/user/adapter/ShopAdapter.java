/*
 * Renders each Shop as a ShopItemView, reusing the recycled view the list hands back and rebinding
 * it to the shop at the current position.
 */
package com.ixvonex.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvonex.user.base.BaseListAdapter;
import com.ixvonex.user.domain.Shop;
import com.ixvonex.user.ui.view.home.ShopItemView;

import java.util.List;

public class ShopAdapter extends BaseListAdapter<Shop> {
    private Context context;

    public ShopAdapter(Context context, List<Shop> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            ShopItemView shopItemView = new ShopItemView(context);
            convertView = shopItemView;
            shopItemView.setShop(getItems().get(position));
        } else {
            // Casting is sound because this adapter only ever creates ShopItemView rows.
            ShopItemView shopItemView = (ShopItemView) convertView;
            shopItemView.setShop(getItems().get(position));
        }
        return convertView;
    }

}
