package com.yk.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's small saved values (one preference file). */
public class LocalSaveUtil {
    public static final String FILE = "yk_sdk_local";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
