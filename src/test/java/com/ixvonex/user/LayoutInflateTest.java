/*
 * Inflates every file in the layout folder under a themed Robolectric activity. Each failure is
 * collected, so one run reports all broken layouts in a single assertion message instead of
 * stopping at the first.
 */
package com.ixvonex.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of the app inflates: each view class it names exists, has the (Context, AttributeSet)
 * constructor, and the custom views find the ids they bind in their own layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test must run from the module
        // folder. Each file name without .xml is the R.layout field name that getField looks up.
        String[] names = new File("src/main/res/layout").list();
        for (String name : names) {
            String layout = name.substring(0, name.length() - ".xml".length());
            try {
                // attachToRoot is false, so the parent only supplies layout params and is never
                // filled.
                inflater.inflate(R.layout.class.getField(layout).getInt(null), parent, false);
            } catch (RuntimeException | LinkageError e) {
                failed.add(layout + ": " + e);
            }
        }
        // The names.length check keeps an empty folder from passing with no layouts tried.
        assertTrue(failed.toString(), names.length > 0 && failed.isEmpty());
    }
}
