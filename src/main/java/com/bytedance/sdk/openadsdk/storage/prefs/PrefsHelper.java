package com.bytedance.sdk.openadsdk.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.core.AppContext;

/**
 * Reads and writes one value in a named SharedPreferences file of the app's context. Without a
 * context a read gives its default and a write is dropped.
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    private static SharedPreferences prefs(String file) {
        Context context = AppContext.get();
        return context == null ? null : context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(String file, String key, String defValue) {
        SharedPreferences prefs = prefs(file);
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public static int getInt(String file, String key, int defValue) {
        SharedPreferences prefs = prefs(file);
        return prefs == null ? defValue : prefs.getInt(key, defValue);
    }

    public static long getLong(String file, String key, long defValue) {
        SharedPreferences prefs = prefs(file);
        return prefs == null ? defValue : prefs.getLong(key, defValue);
    }

    /** Stores an Integer, Long, Float, Boolean or String (a null value removes the key); other types are dropped. */
    public static void put(String file, String key, Object value) {
        SharedPreferences prefs = prefs(file);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            return;
        }
        editor.apply();
    }
}
