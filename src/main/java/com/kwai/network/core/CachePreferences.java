package com.kwai.network.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

/** The SDK's named SharedPreferences files, read and written by file name and key. */
public final class CachePreferences {
    private CachePreferences() {
    }

    /** Null until ServiceManager holds a context. */
    public static SharedPreferences getPreferences(String name) {
        Context context = ServiceManager.getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String name, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(name);
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(name);
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    public static void putString(String name, String key, String value) {
        putString(name, key, value, false);
    }

    /** With sync the value is committed before returning, otherwise applied in the background. */
    public static void putString(String name, String key, String value, boolean sync) {
        SharedPreferences preferences = getPreferences(name);
        if (preferences == null) return;
        SharedPreferences.Editor editor = preferences.edit().putString(key, value);
        if (sync) editor.commit();
        else editor.apply();
    }

    public static void putLong(String name, String key, long value) {
        SharedPreferences preferences = getPreferences(name);
        if (preferences != null) preferences.edit().putLong(key, value).apply();
    }
}
