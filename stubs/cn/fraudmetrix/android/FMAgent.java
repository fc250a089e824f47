// Stand-in for the Tongdun (fraudmetrix) device-fingerprint SDK, cn.fraudmetrix.android.FMAgent.
// Collects nothing.
package cn.fraudmetrix.android;

import android.content.Context;

public class FMAgent {

    public static void init(Context context, boolean production) {
    }

    /** The device "black box" token; null, as nothing is collected. */
    public static String onEvent() {
        return null;
    }
}
