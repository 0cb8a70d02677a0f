/*
 * Reads and writes string values by key in one private preferences file shared by the whole app.
 */
package com.prirario;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's default SharedPreferences file (<package>_preferences).
 */
public class PreferencesUtils {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when the key was never written.
     */
    public static String getStringPreference(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    /**
     * apply writes to disk in the background, but later reads see the new value at once.
     */
    public static void setStringPreferences(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }
}
