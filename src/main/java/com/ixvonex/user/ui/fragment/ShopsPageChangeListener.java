/*
 * Keeps the ad indicator in step with the ad pager: each selected page index is reduced modulo the
 * number of ad image URLs, so with 3 ads page 7 highlights point 1.
 */
package com.ixvonex.user.ui.fragment;

import android.support.v4.view.ViewPager;

class ShopsPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShopsFragment shopsFragment;

    ShopsPageChangeListener(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        shopsFragment.selectAdPoint(position % shopsFragment.adImageUrls.size());
    }

}
