/*
 * Static wrappers over the private "wp" SharedPreferences file. Writes use apply(), so later reads
 * see them at once even before they reach disk.
 */
package com.hamirt.wp.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wp", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String value) {
        return prefs(context).getString(key, value);
    }

    /**
     * Returns the stored form-config JSON, or "{}" until a config has been saved.
     */
    public static String getConfig(Context context) {
        return getString(context, "pref_config", "{}");
    }
}
