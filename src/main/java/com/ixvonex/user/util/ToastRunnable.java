/*
 * Runnable that UiUtil posts to the main handler so a toast asked for off the main thread is shown
 * there.
 */
package com.ixvonex.user.util;

final class ToastRunnable implements Runnable {

    final String message;

    ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        UiUtil.showToastText(message);
    }
}
