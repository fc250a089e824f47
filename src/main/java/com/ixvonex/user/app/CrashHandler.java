/*
 * Process-wide crash hook. init records the current default uncaught-exception handler and
 * installs the singleton in its place. On a crash it starts CrashToastThread, waits three seconds
 * and then hands the exception to the recorded handler.
 */
package com.ixvonex.user.app;

import android.content.Context;

/**
 * Catches uncaught exceptions: shows a toast (CrashToastThread), then hands the exception on to
 * the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = new CrashHandler();

    Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The check stops a repeated init from saving this instance as defaultHandler, which would
        // make uncaughtException call itself without end; on a repeat call only the context is
        // replaced.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        new CrashToastThread(this).start();
        try {
            // Gives the toast time to show before the process goes.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // With no earlier handler, only the stack trace is printed and the method returns, so
        // nothing further ends the process from here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            ex.printStackTrace();
        }
    }
}
