/*
 * Switches the shop screen's goods category when a type in the side list is tapped. Paging
 * restarts at offset 0, and the first page of the new category is loaded behind the default
 * loading view.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class GoodsTypeClickListener implements AdapterView.OnItemClickListener {
    final ShopActivity activity;

    GoodsTypeClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the category that is already current does nothing, so the same goods are not
        // reloaded.
        if (!activity.recommendCategory.equals(activity.goodsTypes.types.get(position).type_id)) {
            activity.recommendCategory = activity.goodsTypes.types.get(position).type_id;
            activity.typeAdapter.notifyDataSetChanged();
            activity.pageOffset = 0;
            activity.showDefaultLoading();
            activity.loadGoodsPage(activity.recommendCategory, activity.pageOffset, activity.pageSize);
        }
    }
}
