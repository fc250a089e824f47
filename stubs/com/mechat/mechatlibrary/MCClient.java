// Stand-in for the MeChat customer-chat SDK client (com.mechat.mechatlibrary.MCClient), which can't be had.
// init reports success to the callback on the main thread, as the SDK does; the chat service itself is
// outside this project, so starting a conversation opens nothing (the SDK's chat screen is not in the tree).
package com.mechat.mechatlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mechat.mechatlibrary.callback.OnInitCallback;

public class MCClient {

    private static final MCClient INSTANCE = new MCClient();

    public static MCClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey, final OnInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds here, whatever appKey is, and onFailed is never called, whereas
                // the SDK can report failure.
                callback.onSuccess("ok");
            }
        });
    }

    public void startMCConversationActivity() {
    }
}
