package com.ixvonex.user.ui.view.home;

import android.view.View;

class FeaturedItemDetailClick implements View.OnClickListener {
    final FeaturedItemView featuredView;

    FeaturedItemDetailClick(FeaturedItemView featuredView) {
        this.featuredView = featuredView;
    }

    @Override
    public void onClick(final View view) {
        // This click lowers the item count by one.
        featuredView.decreaseNum();
    }
}
