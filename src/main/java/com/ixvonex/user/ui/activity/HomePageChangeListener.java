/*
 * Keeps the home title indicator in step with the ViewPager: each newly selected page selects the
 * tab at the same position. The scroll and state callbacks do nothing, so dragging between pages
 * does not move the tab.
 */
package com.ixvonex.user.ui.activity;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;
    
    HomePageChangeListener(final HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(final int position) {
        this.activity.indicator.selectTab(position);
    }
    
    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
