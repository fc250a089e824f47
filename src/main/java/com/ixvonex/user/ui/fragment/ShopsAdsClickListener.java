/*
 * Sends an ad click to handleActClick with the pager position taken modulo the ad count; for
 * example, item 7 with 3 ads gives index 1.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;

class ShopsAdsClickListener implements View.OnClickListener {
    final ShopsFragment shopsFragment;

    ShopsAdsClickListener(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    public void onClick(View v) {
        shopsFragment.handleActClick(shopsFragment.vp_ads.getCurrentItem() % shopsFragment.adImageUrls.size(), "ads");
    }
}
