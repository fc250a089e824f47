/*
 * Click listener bound at construction to one FeaturedItemView; every click, whichever view fired
 * it, calls decreaseNum on that item view.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

class FeaturedItemReduceClick implements View.OnClickListener {
    final FeaturedItemView featuredView;

    FeaturedItemReduceClick(FeaturedItemView featuredView) {
        this.featuredView = featuredView;
    }

    @Override
    public void onClick(final View view) {
        // This click lowers the item count by one.
        featuredView.decreaseNum();
    }
}
