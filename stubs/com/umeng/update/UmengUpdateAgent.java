// Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent), which can't be had.
// There is no update service: a check always reports "no newer version" (UpdateStatus.No = 1)
// to the listener given with setUpdateListener, on the main thread, as the SDK does.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    /** The SDK's UpdateStatus.No. */
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(STATUS_NO_UPDATE, null);
            }
        });
    }

    /** Never reached: no check reports a newer version, so there is nothing to offer. */
    public static void showUpdateDialog(Context context, UpdateResponse updateResponse) {
    }
}
