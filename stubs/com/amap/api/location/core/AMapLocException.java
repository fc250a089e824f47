// Stand-in for the AMap location SDK's error holder (com.amap.api.location.core.AMapLocException).
// The stand-in only delivers fixes that Android has, so its code is always 0 (no error).
package com.amap.api.location.core;

public class AMapLocException {

    public int getErrorCode() {
        return 0;
    }
}
