package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.content.SharedPreferences;

/** Typed values in the SDK's preference file: a value is stored and read back by the type of the value or of the fallback. */
public class SharedPreferenceUtil {
    private static final String FILE = "share_date";

    public static void setParam(Context context, String key, Object value) {
        if (context == null || key == null || value == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored value of the fallback's type, or the fallback; null without a context. */
    public static Object getParam(Context context, String key, Object fallback) {
        if (context == null || key == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        try {
            if (fallback instanceof Integer) {
                return prefs.getInt(key, (Integer) fallback);
            } else if (fallback instanceof Boolean) {
                return prefs.getBoolean(key, (Boolean) fallback);
            } else if (fallback instanceof Long) {
                return prefs.getLong(key, (Long) fallback);
            } else if (fallback instanceof Float) {
                return prefs.getFloat(key, (Float) fallback);
            }
            return prefs.getString(key, fallback == null ? null : fallback.toString());
        } catch (ClassCastException e) {
            return fallback;
        }
    }
}
