/*
 * Holds intent extra keys, server result codes, store type labels, source tags and a service phone
 * number, plus mutable global state. showServerError turns a result code into a message from
 * string resources and opens ServerErrorActivity with it, falling back to the server's own message
 * for unlisted codes.
 */
package com.ixvonex.user.config;

import android.content.Context;

import com.ixvonex.user.R;
import com.ixvonex.user.domain.BuildingList;
import com.ixvonex.user.ui.activity.ServerErrorActivity;

import java.util.List;

public class AppConstants {

    public static final String EXTRA_ORDER_ID="ORDERID";
    public static final String EXTRA_ORDER_NAME="ORDERNAME";
    public static final String EXTRA_ORDER_IMG="ORDERIMG";
    public static final String EXTRA_ORDER_TIME="ORDERTIME";
    public static final String EXTRA_ORDER_TOTAL="ORDERTOTAL";

    /**
     * Only 10, 11, 20, 30, 40 and ERROR_MAINTENANCE get their own message in showServerError;
     * 10001, 15003, 15004, 14005, 14006 and any other code take the default branch.
     */
    public static final int ERROR_CODE_10001 = 10001;
    public static final int STATUS_OK = 1;
    public static final int ERROR_CODE_10 = 10;
    public static final int ERROR_MAINTENANCE = -1;
    public static final int ERROR_CODE_11 = 11;
    public static final int ERROR_CODE_20 = 20;
    public static final int ERROR_CODE_30 = 30;
    public static final int ERROR_CODE_40 = 40;
    public static final int ERROR_CODE_15003 = 15003;
    public static final int ERROR_CODE_15004 = 15004;
    public static final int ERROR_CODE_14006 = 14006;
    public static final int ERROR_CODE_14005 = 14005;

    public static final String TYPE_EMPTY="空";
    public static final String TYPE_CAMPUS= "校园";
    public static final String TYPE_COMMUNITY="社区";
    public static final String TYPE_FRANCHISE="快店加盟";
    public static final String TYPE_FRANCHISE_Q="Q店加盟";
    public static final String TYPE_DIRECT_SALE="直营";

    public static final String SOURCE_NNB="nnb";
    public static final String SOURCE_CSYY="csyy";

    public static final String SHARE_PACKAGE="com.umeng.share";


    public static final String SERVICE_PHONE="010-12345678";

    public static String getEmptyString() {

        return "";
    }

    public static String defaultText = "空";

    /**
     * For ret 11 the screen shows err_code_11; for ret 15003 it shows msg unchanged.
     */
    public static void showServerError(Context context, int ret, String msg) {
        String errorMsg = msg;
        switch (ret) {
            case ERROR_CODE_10:
                errorMsg = context.getResources().getString(R.string.err_code_10);
                // Code 10 also resets loggedIn to false.
                loggedIn = false;
                break;
            case ERROR_CODE_11:
                errorMsg = context.getResources().getString(R.string.err_code_11);
                break;
            case ERROR_CODE_20:
                errorMsg = context.getResources().getString(R.string.err_code_20);
                break;
            case ERROR_CODE_30:
                errorMsg = context.getResources().getString(R.string.err_code_30);
                break;
            case ERROR_CODE_40:
                errorMsg = context.getResources().getString(R.string.err_code_40);
                break;
            case ERROR_MAINTENANCE:
                errorMsg = context.getResources().getString(R.string.err_code_maintain);
                break;
            default:
                ServerErrorActivity.start(context, msg);
                // Returns early so the default case starts ServerErrorActivity only once.
                return;
        }
        ServerErrorActivity.start(context, errorMsg);
    }

    /**
     * Mutable global state. loggedIn is a boxed Boolean, so unboxing it throws if it is ever
     * set to null. latitude and longitude stay 0 and buildings stays null until assigned, so
     * callers must check buildings for null.
     */
    public static Boolean loggedIn = false;
    public static double latitude = 0;
    public static double longitude = 0;
    public static List<BuildingList.Building> buildings = null;
    public static boolean initialized = false;
}
