package com.fenrovex.newyearmagicbrush;

import android.content.Context;

/**
 * Whole numbers kept in the app's shared preferences, so they outlast a launch.
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "magic_brush";

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}
