/*
 * Treats a call less than 500 ms after the last accepted call as a rapid click; rejected calls do
 * not move that start time.
 */
package com.ixvonex.user.util;

/**
 * 点击防重类
 */
public class ClickFilter {
	private static long lastClickTime;     
	public static boolean isRapidClick() {   
        long currentTime = System.currentTimeMillis();   
        long interval = currentTime - lastClickTime;   
        if (0 < interval&& interval < 500) {   
            return true;   
        }   
        lastClickTime = currentTime;   
        return false;
	}
}
