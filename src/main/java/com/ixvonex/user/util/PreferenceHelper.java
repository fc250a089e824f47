/*
 * Static wrappers over the private "config" SharedPreferences file. Each put saves one value with
 * apply(), and each get returns the stored value or the caller's default.
 */
package com.ixvonex.user.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvonex.user.app.MainApp;

/**
 * Preference Helper
 */
public class PreferenceHelper {

    /**
     * Used in place of a fresh lookup when set; while null, getPrefs() fetches the file from the
     * application context on every call.
     */
    public static SharedPreferences prefs;

    public static final String PREF_FILE = "config";

    private static Context getContext() {
        return MainApp.getContext();
    }

    private static SharedPreferences getPrefs() {
        return prefs == null ? getContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE) : prefs;
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        getEditor().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return getPrefs().getString(key, def);
    }

    public static void putBoolean(String key, Boolean value) {
        // A null Boolean throws NullPointerException when unboxed here.
        getEditor().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return getPrefs().getBoolean(key, def);
    }

    public static void putInt(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return getPrefs().getInt(key, def);
    }

    public static void putFloat(String key, float value) {
        getEditor().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float def) {
        return getPrefs().getFloat(key, def);
    }
}
