/*
 * Asks the fragment's locationManager for location data from the "lbs" source with the fragment as
 * receiver, and skips the call while the manager is null.
 */
package com.ixvonex.user.ui.fragment;

class ShopsLocationRunnable implements Runnable {
    final ShopsFragment shopsFragment;

    ShopsLocationRunnable(ShopsFragment shopsFragment) {
        this.shopsFragment = shopsFragment;
    }

    @Override
    public void run() {
        if (shopsFragment.locationManager != null) {
            shopsFragment.locationManager.requestLocationData("lbs", 5000L, 15.0F, shopsFragment);
        }
    }
}
