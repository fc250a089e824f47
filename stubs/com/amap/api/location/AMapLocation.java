// Stand-in for the AMap location SDK's fix type (com.amap.api.location.AMapLocation): an android
// Location with the city it lies in and an error code (0: the fix is good).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

    private final String city;
    private final AMapLocException exception = new AMapLocException();

    public AMapLocation(Location location, String city) {
        super(location);
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
