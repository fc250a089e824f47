/*
 * Starts the in-process backend, prepares the device's signature and location, then launches
 * whatever activity the manifest declares as launcher. It advances the main looper past the splash
 * delay and builds the activity the splash started. It then polls until the shops tab shows rows
 * or a status panel. Finally it prints the activity class and the on-screen texts of that tab.
 * Several helpers here are public static and serve as test utilities.
 */
package com.ixvonex.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvonex.user.ui.fragment.ShopsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start (README): runs the app the way Android would, with Robolectric as the host. It starts
 * the replacement server on 127.0.0.1, lets Robolectric create MainApp, gives the device the seeded
 * area's location, launches the launcher activity (SplashActivity), follows it to HomeActivity and
 * prints the activity and the visible texts of the shops tab.
 * Run with: mvn -q test -Dtest=StartApp (its name matches no test pattern, so the normal test run
 * leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The backend starts before any screen can send a request.
        BackendServer.startInProcess();
        prepareDevice();
        Context app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent, so the test follows whichever activity is declared
        // as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // The splash opens the home screen 2 s after the fix (3 s at the latest).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This is the intent the splash passed to startActivity. It is null if nothing was started
        // during the idle, and then activityClass fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Starts the activity the splash asked for, as Android would.
        FragmentActivity home = (FragmentActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        // The wait is bounded at 10 s by currentTimeMillis. Each pass runs 50 ms of looper time so
        // posted work and delivered replies execute, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!shopsShown(home) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        // Printing happens even after a timeout. In that case shopsView may return null and the
        // text list comes out empty.
        System.out.println("Activity: " + home.getClass().getName());
        System.out.println("Shops tab:");
        for (String text : visibleTexts(shopsView(home))) {
            System.out.println("  " + text);
        }
    }

    /**
     * Loads the class named by the intent's component. This works only for explicit intents,
     * because getComponent is null otherwise.
     */
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What a device has before the app starts: the installed package carries its signing
     * certificate, and the network location fix is the first seeded area's coordinates
     * (stubs/backend/seed.json).
     */
    public static void prepareDevice() {
        Context app = RuntimeEnvironment.getApplication();
        // Replaces the package's signature list with one fixed certificate, so code that reads the
        // signing certificate finds exactly one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("30820122300d06092a864886f70d01010105000382010f00")};
        // Reads the first element of the areas array in the seed file on the test classpath. It
        // throws if the resource or the fields are absent.
        JsonObject area = JsonParser.parseReader(new InputStreamReader(
                        StartApp.class.getClassLoader().getResourceAsStream("backend/seed.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("areas").get(0).getAsJsonObject();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(area.get("latitude").getAsDouble());
        fix.setLongitude(area.get("longitude").getAsDouble());
        // Stamped with the current time, so the fix's age is near zero when read.
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation records the fix as the manager's latest location and hands it to any
        // registered listeners.
        shadowOf(lm).simulateLocation(fix);
    }

    /** The view of the home screen's shops tab. */
    public static View shopsView(FragmentActivity home) {
        // Scans the fragments that the support manager holds. It returns null when no
        // ShopsFragment is attached yet or its view has not been created.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopsFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** The shops tab shows its shop rows, or one of its panels that say why not. */
    public static boolean shopsShown(FragmentActivity home) {
        View v = shopsView(home);
        if (v == null) {
            return false;
        }
        // The tab counts as shown when rows were added or when the load-error or no-school panel
        // is visible. The lookups assume all three ids are in the fragment's view.
        ViewGroup shops = (ViewGroup) v.findViewById(R.id.ll_addshop_newShopPager);
        return shops.getChildCount() > 0 || v.findViewById(R.id.rl_loaderr_newShopPager).isShown()
                || v.findViewById(R.id.rl_noschool_newShopPager).isShown();
    }

    /** Texts of the TextViews under v that are on screen, in layout order. */
    public static List<String> visibleTexts(View v) {
        List<String> texts = new ArrayList<String>();
        collect(v, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so the recursion stops there.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect returns false for a view that lies entirely off screen. Blank texts
        // are skipped, and the rest are trimmed.
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited depth first in index order, which gives the layout order the
            // caller expects.
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }

    private static void sleep() {
        try {
            // Real sleeping gives the server thread time to answer between looper idles.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
