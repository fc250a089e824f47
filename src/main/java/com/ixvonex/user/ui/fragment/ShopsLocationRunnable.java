package com.ixvonex.user.ui.fragment;

class ShopsLocationRunnable implements Runnable {
    final ShopsFragment f;

    ShopsLocationRunnable(ShopsFragment f) {
        this.f = f;
    }

    @Override
    public void run() {
        // Nothing is requested while locationManager is null.
        if (f.locationManager != null) {
            f.locationManager.requestLocationData("lbs", 5000L, 15.0F, f);
        }
    }
}
