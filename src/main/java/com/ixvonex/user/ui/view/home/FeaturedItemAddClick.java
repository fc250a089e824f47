/*
 * Handles clicks on a featured item's add control, sending logged-out users to a login prompt for
 * items whose limit is -1.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

import com.ixvonex.user.config.AppConstants;

class FeaturedItemAddClick implements View.OnClickListener {
    final FeaturedItemView featuredView;

    FeaturedItemAddClick(FeaturedItemView featuredView) {
        this.featuredView = featuredView;
    }

    @Override
    public void onClick(final View view) {
        // AppConstants.loggedIn is global state read at click time, so a login elsewhere changes
        // the branch; every other case, including logged-in users, increments the count.
        if (featuredView.featuredItem.limit == -1 && !AppConstants.loggedIn) {
            featuredView.requireLoginForSpecialPrice();
        } else {
            featuredView.increaseNum();
        }
    }
}
