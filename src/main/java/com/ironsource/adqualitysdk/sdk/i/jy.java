package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;
import android.content.SharedPreferences;

/** The last configuration the server gave, kept between runs. */
public final class jy {
    private static final String PREFS = "adquality_config";
    private static final String KEY = "config";

    private jy() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored configuration's JSON, or "{}". */
    public static String ﻛ(Context context) {
        return prefs(context).getString(KEY, "{}");
    }

    public static void ﾒ(Context context, String json) {
        prefs(context).edit().putString(KEY, json).apply();
    }
}
