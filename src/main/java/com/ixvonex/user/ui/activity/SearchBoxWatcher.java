/*
 * Keeps the shop screen's search button in step with its search box. It reacts only after each
 * text change, and the before and during callbacks do nothing.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.R;
import com.ixvonex.user.ui.view.common.CleanableEditText;

class SearchBoxWatcher implements CleanableEditText.OnTextChangeListener {
    final ShopActivity activity;

    SearchBoxWatcher(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged() {
    }

    @Override
    public void onTextChanged() {
    }

    // The search button is only clickable while the search box has text
    @Override
    public void afterTextChanged() {
        if (activity.cet_search.length() > 0) {
            activity.tv_search.setBackgroundResource(R.drawable.selector_btn_cancle_order);
            activity.tv_search.setClickable(true);
            return;
        }
        // Empty input, for example after the box is cleared, gets the gray background and cannot
        // be clicked.
        activity.tv_search.setBackgroundResource(R.drawable.shape_dark_gray_rect_corner);
        activity.tv_search.setClickable(false);
    }
}
