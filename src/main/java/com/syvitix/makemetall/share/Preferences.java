package com.syvitix.makemetall.share;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default SharedPreferences. Flags are stored as strings:
 * getBoolean reads true only for a stored "true".
 */
public class Preferences {

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getString(context, key).equals("true");
    }
}
