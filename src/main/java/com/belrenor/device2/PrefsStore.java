package com.belrenor.device2;

import android.content.Context;
import android.content.SharedPreferences;

// Static reads and writes of the SDK's named preference files.
public final class PrefsStore {
    private PrefsStore() {
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String name, String key, String value) {
        if (context == null) return;
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static void save(Context context, String name, String key, String value) {
        putString(context, name, key, value);
    }

    public static String getString(Context context, String name, String key) {
        if (context == null) return "";
        return prefs(context, name).getString(key, "");
    }

    public static void putLong(Context context, String name, String key, long value) {
        if (context == null) return;
        prefs(context, name).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String name, String key) {
        if (context == null) return 0L;
        return prefs(context, name).getLong(key, 0L);
    }

    public static void putInt(Context context, String name, String key, int value) {
        if (context == null) return;
        prefs(context, name).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String name, String key, int fallback) {
        if (context == null) return fallback;
        return prefs(context, name).getInt(key, fallback);
    }
}
