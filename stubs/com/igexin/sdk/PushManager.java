// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), which can't be had.
// No push service runs, so no client id is ever issued.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing in this stub, whereas the Getui SDK starts its push service here; so
     * getClientid stays null.
     */
    public void initialize(Context context) {
    }

    /** Null, as the SDK answers before it has registered with the push service. */
    public String getClientid(Context context) {
        return null;
    }
}
