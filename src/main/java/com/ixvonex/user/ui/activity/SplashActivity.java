/*
 * Shows the splash screen while starting push, a location request and a device report, then moves
 * to HomeActivity. initListeners logs the app's signing signature and calls startLocationAndPush.
 * That method marks the user logged out, starts the push SDK, asks AMap for a location and
 * schedules jumpTask after three seconds. A location fix stores the city and any nonzero
 * coordinates in shared state, stops location, and posts jumpTask again after two seconds. goHome
 * stops location before starting HomeActivity and finishing.
 */
package com.ixvonex.user.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.igexin.sdk.PushManager;
import com.ixvonex.user.R;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.util.AppLogger;
import com.ixvonex.user.util.UiUtil;
import com.ixvonex.user.util.UserPrefs;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity implements AMapLocationListener {

    private LocationManagerProxy

    mLocationManagerProxy;

    /**
     * Built in startLocationAndPush, then posted by both the three-second timer and the location
     * callback.
     */
    private Runnable jumpTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        verifySignature();
        startLocationAndPush();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟
        MobclickAgent.onPageStart("SplashActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟
        MobclickAgent.onPageEnd("SplashActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // back is ignored on the splash screen
    }

    private void startLocationAndPush() {
        // Login state is reset to false at every start, before push and location begin.
        AppConstants.loggedIn = false;

        PushManager.getInstance()
                .initialize(UiUtil.getContext());

        // GPS location
        mLocationManagerProxy = LocationManagerProxy
                .getInstance(this);
        // 启用GPS location
        mLocationManagerProxy
                .setGpsEnable(true);
        // provider, interval, min distance in meters, listener
        mLocationManagerProxy.requestLocationData(
                "lbs",
                -1, 15, this);

        // The jump is scheduled without waiting for location, so the app still leaves the splash
        // screen if no fix ever arrives.
        jumpTask = new SplashStartRunnable(this);
        UiUtil.postDelayed(jumpTask, 3000);

        UserApi.reportDeviceInfo();
    }

    private void verifySignature() {
        // Concatenates the character form of every signature on this package and logs the string
        // and its hashCode. A missing package is caught and only printed.
        StringBuilder sb = new StringBuilder();
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    "com.ixvonex.user", PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            for (Signature sign : signs) {
                sb.append(sign.toCharsString());
            }
            String text = sb.toString();
            AppLogger.debug(text);
            AppLogger.debug("" + text.hashCode());

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    final void goHome() {
        stopLocation();
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }

    public void stopLocation() {
        // Guarded because stopLocation runs from both onLocationChanged and goHome; the second
        // call finds the field already null.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destory();
        }
        mLocationManagerProxy = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        final String name = location.getCity();
        // The city is saved before the coordinate check, so it is stored even for a fix with zero
        // coordinates.
        UserPrefs.setCity(this, name);

        // If either coordinate is exactly 0, the earlier AppConstants values stay; for example lat
        // 31.2 with lng 0 leaves both unchanged.
        if (lat != 0 && lng != 0) {// 有可能获取不到位置，需要默认位置
            AppConstants.latitude = lat;
            AppConstants.longitude = lng;
        }

        stopLocation();

        new Handler().postDelayed(jumpTask, 2000);// wait for 2 seconds, then jump
    }

    /**
     * This overload and the provider callbacks only satisfy the listener interface; only the
     * AMapLocation overload acts.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status,
                                Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
