// Stand-in for the Tongdun (fraudmetrix) device-fingerprint SDK, cn.fraudmetrix.android.FMAgent,
// under the obfuscated member names the app calls. Collects nothing.
package cn.fraudmetrix.android;

import android.content.Context;

public class FMAgent {

    /** Init (context, production flag). */
    public static void a(Context context, boolean production) {
    }

    /** The device "black box" token; null, as nothing is collected. */
    public static String a() {
        return null;
    }
}
