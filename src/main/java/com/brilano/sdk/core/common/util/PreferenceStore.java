package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilano.sdk.core.common.storage.PrefStore;

import java.util.Collections;
import java.util.Map;

/** The SDK's named SharedPreferences files: each call names the file and the key. */
public class PreferenceStore {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefStore getStore(Context context, String name) {
        return new PrefStore(prefs(context, name));
    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return prefs(context, name).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putString(Context context, String name, String key, String value) {
        if (context != null) {
            prefs(context, name).edit().putString(key, value).apply();
        }
    }

    public static void put(Context context, String name, String key, String value) {
        putString(context, name, key, value);
    }

    public static int getInt(Context context, String name, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return prefs(context, name).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putInt(Context context, String name, String key, int value) {
        if (context != null) {
            prefs(context, name).edit().putInt(key, value).apply();
        }
    }

    public static int readInt(Context context, String name, String key, int defaultValue) {
        return getInt(context, name, key, defaultValue);
    }

    public static void saveInt(Context context, String name, String key, int value) {
        putInt(context, name, key, value);
    }

    /** Marks the key as set (1) in the named file. */
    public static void save(Context context, String name, String key) {
        putInt(context, name, key, 1);
    }

    public static void saveValue(Context context, String name, String key) {
        save(context, name, key);
    }

    public static long getLong(Context context, String name, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return prefs(context, name).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putLong(Context context, String name, String key, long value) {
        if (context != null) {
            prefs(context, name).edit().putLong(key, value).apply();
        }
    }

    public static boolean contains(Context context, String name, String key) {
        return context != null && prefs(context, name).contains(key);
    }

    public static void remove(Context context, String name, String key) {
        if (context != null) {
            prefs(context, name).edit().remove(key).apply();
        }
    }

    public static void remove(Context context, String name) {
        clear(context, name);
    }

    public static void clear(Context context, String name) {
        if (context != null) {
            prefs(context, name).edit().clear().apply();
        }
    }

    public static Map<String, ?> getAll(Context context, String name) {
        return context == null ? Collections.<String, Object>emptyMap() : prefs(context, name).getAll();
    }
}
