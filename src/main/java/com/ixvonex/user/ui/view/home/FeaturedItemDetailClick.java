/*
 * Handles clicks on a featured item's detail area, sending logged-out users to a login prompt for
 * items whose limit is -1.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

import com.ixvonex.user.config.AppConstants;

class FeaturedItemDetailClick implements View.OnClickListener {
    final FeaturedItemView featuredView;

    FeaturedItemDetailClick(FeaturedItemView featuredView) {
        this.featuredView = featuredView;
    }

    @Override
    public void onClick(final View view) {
        // Uses the same gate as FeaturedItemAddClick; logged-in users or any limit other than -1
        // go straight to openGoodsDetail.
        if (featuredView.featuredItem.limit == -1 && !AppConstants.loggedIn) {
            featuredView.requireLoginForSpecialPrice();
        } else {
            featuredView.openGoodsDetail();
        }
    }
}
