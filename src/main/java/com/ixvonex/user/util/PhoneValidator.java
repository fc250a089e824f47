/*
 * Checks number strings against a mobile pattern and a landline pattern, reports whether the SIM
 * is ready, and opens the dialer. Several methods only forward: isValid and the String
 * isValidPhone forward to isMobileNumber, and dial forwards to callPhone.
 */
package com.ixvonex.user.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.util.regex.Pattern;

/**
 * Mobile and landline number checks, and dialing.
 */
public class PhoneValidator {

    /**
     * Matches exactly eleven digits: a 1, then a digit from 3 to 9, then nine more, e.g.
     * 13800001234. Spaces, a plus sign or a country prefix make it fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Matches a leading 0, two or three more area digits, an optional hyphen, then seven or eight
     * digits, e.g. 010-12345678 or 01012345678.
     */
    private static final Pattern TELEPHONE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isValid(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isValidPhone(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isTelephoneNumber(String number) {
        return number != null && TELEPHONE.matcher(number).matches();
    }

    /**
     * Whether the device can place a call: it has a ready SIM card.
     */
    public static boolean isValidPhone(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call. NEW_TASK lets a Context that is not an activity start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void dial(Context context, String number) {
        callPhone(context, number);
    }
}
