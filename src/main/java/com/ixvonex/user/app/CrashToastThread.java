/*
 * Shows a long crash toast on its own thread, which prepares and runs a Looper so Toast can work
 * there.
 */
package com.ixvonex.user.app;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
    final CrashHandler handler;

    CrashToastThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(handler.context, "很抱歉,程序出现异常,即将重启.", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
