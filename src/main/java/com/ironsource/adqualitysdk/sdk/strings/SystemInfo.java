package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/** The device's model and display. */
public final class SystemInfo {
    private SystemInfo() {
    }

    public static String getInfo() {
        return Build.MODEL;
    }

    public static void addDisplay(Context context, JSONObject info) throws JSONException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.put("screenWidth", metrics.widthPixels);
        info.put("screenHeight", metrics.heightPixels);
        info.put("density", metrics.density);
    }
}
