/*
 * Formats epoch milliseconds or Date values into fixed patterns, always with Locale.CHINA, and
 * masks mobile numbers for display. Each call builds its own SimpleDateFormat, so no formatter is
 * shared between calls.
 */
package com.ixvonex.user.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts shown in lists, plus the masked mobile of the account header.
 */
public class DateUtils {

    /**
     * e.g. 2016-03-08
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * e.g. 2016-03-08 12:30
     */
    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * e.g. 12:30
     */
    public static String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Digits only, e.g. 20160308, so that days compare as integers.
     */
    public static String formatDay(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date);
    }

    /**
     * 13800001234 gives 138****1234.
     */
    public static String maskMobile(String mobile) {
        // Null, empty or shorter-than-11 input is returned unchanged, so the substrings never run
        // past the end. Longer input keeps everything from index 7 on. For example, 13800001234
        // gives 138, then ****, then 1234.
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
