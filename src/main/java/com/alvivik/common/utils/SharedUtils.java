/*
 * Thin wrappers over private SharedPreferences: each call opens the named file or the default one,
 * and every write goes through apply, so it returns before the disk write but later reads in the
 * same process already see the value.
 */
package com.alvivik.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access; without a file name the "shared.data" file is used.
 */
public class SharedUtils {
    /**
     * The file that every overload without a file argument reads and writes; CommonHelper keeps
     * its visitor UUID here.
     */
    private static final String DEFAULT_FILE = "shared.data";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        putString(context, DEFAULT_FILE, key, value);
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    /**
     * A missing key answers "" rather than null.
     */
    public static String getString(Context context, String key) {
        return getString(context, DEFAULT_FILE, key, "");
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return prefs(context, file).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context, DEFAULT_FILE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return prefs(context, DEFAULT_FILE).getBoolean(key, false);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context, DEFAULT_FILE).edit().putLong(key, value).apply();
    }
}
