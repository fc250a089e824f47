/*
 * Collects the device model, the Android release, the screen size in pixels and the app version
 * name as strings. It reads Build, UiUtil and AppConfig afresh on each call.
 */
package com.ixvonex.user.util;

import android.os.Build;

import com.ixvonex.user.AppConfig;

/**
 * Device values sent with the device report.
 */
public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Width x height in pixels, e.g. 1080x1920.
     */
    public static String getScreenSize() {
        return UiUtil.getScreenWidth() + "x" + UiUtil.getScreenHeight();
    }

    public static String getAppVersion() {
        return AppConfig.VERSION_NAME;
    }
}
