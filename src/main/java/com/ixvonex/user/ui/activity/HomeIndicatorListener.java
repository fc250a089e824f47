/*
 * Passes taps on the home title indicator to HomeActivity.setCurrentPage, so the tapped position
 * selects the page. HomePageChangeListener does the reverse.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.ui.view.home.HomeTitleIndicator;

class HomeIndicatorListener implements HomeTitleIndicator.OnTabSelectedListener {
    final HomeActivity activity;
    
    HomeIndicatorListener(final HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTabSelected(final int position) {
        this.activity.setCurrentPage(position);
    }
}
