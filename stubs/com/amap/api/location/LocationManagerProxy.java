// Stand-in for the AMap location SDK (com.amap.api.location.LocationManagerProxy), which can't be had.
// Hands on to Android's LocationManager: provider "lbs" (AMap's network positioning) is the network
// provider, plus GPS when setGpsEnable(true). It delivers the last known fix at once (the newest of
// those providers) and then each update, as an AMapLocation whose city comes from Android's Geocoder.
// A negative interval means one fix only, as in AMap. No fix is made up: without one, nothing is delivered.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {

    private final Context context;
    private final LocationManager locationManager;
    private final Map<AMapLocationListener, Relay> relays = new HashMap<AMapLocationListener, Relay>();
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        removeUpdates(listener);
        final Relay relay = new Relay(listener, minTime < 0);
        relays.put(listener, relay);

        List<String> providers = new ArrayList<String>();
        providers.add(LocationManager.GPS_PROVIDER.equals(provider) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
        if (gpsEnable && !providers.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.retainAll(locationManager.getAllProviders());

        Location lastKnown = null;
        for (String p : providers) {
            Location last = locationManager.getLastKnownLocation(p);
            if (last != null && (lastKnown == null || last.getTime() > lastKnown.getTime())) {
                lastKnown = last;
            }
        }
        for (String p : providers) {
            locationManager.requestLocationUpdates(p, Math.max(minTime, 0), minDistance, relay, Looper.getMainLooper());
        }
        if (lastKnown != null) {
            final Location fix = lastKnown;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    relay.onLocationChanged(fix);
                }
            });
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        Relay relay = relays.remove(listener);
        if (relay != null) {
            relay.active = false;
            locationManager.removeUpdates(relay);
        }
    }

    /** Spelled as in the SDK. */
    public void destory() {
        for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(relays.keySet())) {
            removeUpdates(listener);
        }
    }

    private String cityOf(Location location) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
        } catch (IOException e) {
            return null;
        }
    }

    /** Passes Android's fixes to the AMap listener while it is registered. */
    private class Relay implements LocationListener {
        final AMapLocationListener listener;
        final boolean once;
        boolean active = true;

        Relay(AMapLocationListener listener, boolean once) {
            this.listener = listener;
            this.once = once;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!active) {
                return;
            }
            if (once) {
                removeUpdates(listener);
            }
            listener.onLocationChanged(new AMapLocation(location, cityOf(location)));
        }
    }
}
