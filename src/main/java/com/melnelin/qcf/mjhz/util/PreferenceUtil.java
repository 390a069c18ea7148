/*
 * Every value lives in the private "mjhz" file, opened through the application instance. put picks
 * the typed setter from the value's runtime type.
 */
package com.melnelin.qcf.mjhz.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnelin.qcf.mjhz.application.App;

/**
 * The app's settings and records, in one SharedPreferences file.
 */
public class PreferenceUtil {
    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("mjhz", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type goes in as text, and a null value is stored as the string "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        editor.apply();
    }

    /**
     * Reading a key saved under another type throws ClassCastException.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }
}
