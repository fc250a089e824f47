/*
 * Static helpers tied to the application context: dp/px conversion, resource lookup, main-thread
 * checks and posting, a shared toast, and screen metrics. Toast and runnable helpers called off
 * the main thread hand their work to the main handler.
 */
package com.ixvonex.user.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixvonex.user.app.MainApp;
import com.ixvonex.user.ui.activity.ServerErrorActivity;

/**
 * UI 工具类
 */
public class UiUtil {

    private static Toast toast;

    private static WindowManager windowManager;

    public static Context getContext() {
        return MainApp.getContext();
    }

    public static Thread getMainThread() {
        return MainApp.getMainThread();
    }

    public static long getMainThreadId() {
        return MainApp.getMainThreadId();
    }

    public static int dp2px(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 20 dp becomes
        // 55.0 + 0.5, giving 55, and 15 dp becomes 41.25 + 0.5, giving 41.
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dp(int px) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static Handler getMainHandler() {
        return MainApp.getMainHandler();
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return getMainHandler().postDelayed(r, delayMillis);
    }

    public static boolean post(Runnable r) {
        return getMainHandler().post(r);
    }

    public static void removeCallbacks(Runnable r) {
        getMainHandler().removeCallbacks(r);
    }

    public static View inflate(int res) {
        return LayoutInflater.from(getContext()).inflate(res, null);
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    public static int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    public static ColorStateList getColorStateList(int id) {
        return getResources().getColorStateList(id);
    }

    public static boolean isMainThread() {
        // Compares the calling thread's kernel id with getMainThreadId().
        return android.os.Process.myTid() == getMainThreadId();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // Runs inline on the main thread and otherwise queues on the main handler, so the call
            // may return before the runnable has run.
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void showServerError(Context context, String message) {
        ServerErrorActivity.start(context, message);
    }

    public static void showToastResource(int resId) {
        showToast(getString(resId));
    }

    public static void showToast(String text) {
        if (isMainThread()) {
            showToastText(text);
        } else {
            post(new ToastRunnable(text));
        }
    }

    static void showToastText(String text) {
        // One Toast is created lazily and reused. Later calls change its text and show it again,
        // so quick calls replace the shown message instead of queueing. It must run on the main
        // thread, which showToast ensures.
        if (toast == null) {
            toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.show();
    }

    public static int getScreenWidth() {
        // The WindowManager is looked up once and cached for both size methods.
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager.getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight() {
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager.getDefaultDisplay().getHeight();
    }

    public static int getStatusBarHeight() {
        int result = 0;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is absent, so the height falls back to 0.
        if (id > 0) {
            result = getResources().getDimensionPixelSize(id);
        }
        return result;
    }
}
