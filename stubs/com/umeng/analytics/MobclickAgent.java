// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which can't be had.
// Records nothing: the analytics service is outside this project.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
