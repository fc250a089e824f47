/*
 * When the search box is cleared, hides the search result panel and returns the search button to
 * its dark gray, unclickable state.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import com.ixvonex.user.R;
import com.ixvonex.user.ui.view.common.CleanableEditText;

class ShopSearchClearListener implements CleanableEditText.OnClearListener {

    ShopSearchClearListener(final ShopActivity activity) {
        this.activity = activity;
    }

    final ShopActivity activity;

    @Override
    public void onClear() {
        activity.ll_search_result.setVisibility(View.GONE);
        activity.tv_search.setBackgroundResource(R.drawable.shape_dark_gray_rect_corner);
        activity.tv_search.setClickable(false);
    }

}
