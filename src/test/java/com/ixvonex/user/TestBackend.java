/*
 * Helpers for tests that talk to the in-process server. start launches it, and waitFor repeatedly
 * runs queued main-looper work so callbacks posted by replies execute on the test thread.
 */
package com.ixvonex.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

/** Starts the replacement backend in-process and waits for replies that arrive on the main looper. */
public final class TestBackend {

    private TestBackend() {
    }

    /** Call first in @Before, before any class that reads ApiUrls loads. */
    public static void start() {
        BackendServer.startInProcess();
    }

    /** Idles the main looper until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        // Robolectric fakes System.nanoTime/currentTimeMillis, so the bound counts 20 ms sleeps.
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            // 500 passes of 20 ms make the 10 s bound. The condition is tested before the limit,
            // so a reply that lands on the last pass still counts.
            if (i >= 500) {
                fail("timed out waiting for the backend reply");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }
}
