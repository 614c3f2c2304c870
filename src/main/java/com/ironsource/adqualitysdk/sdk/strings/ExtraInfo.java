package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/** The device facts a full report adds, and the screen's bounds that a recorded touch must fall in. */
public final class ExtraInfo {
    private ExtraInfo() {
    }

    public static String getValue() {
        return Locale.getDefault().toString();
    }

    public static void addSystem(Context context, JSONObject info) throws JSONException {
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("apiLevel", Build.VERSION.SDK_INT);
        info.put("bundleId", context.getPackageName());
    }

    public static void addFlags(Context context, JSONObject info, boolean enforceDefaults) throws JSONException {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        info.put("debuggable", !enforceDefaults && debuggable);
    }

    public static void addTimes(JSONObject info) throws JSONException {
        info.put("timezoneOffset", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
        info.put("uptime", SystemClock.elapsedRealtime());
    }

    public static void addNetwork(JSONObject info) throws JSONException {
        info.put("locale", getValue());
    }

    public static void addStorage(Context context, JSONObject info) throws JSONException {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        info.put("freeStorage", stat.getAvailableBytes());
    }

    public static void addSensors(JSONObject info) throws JSONException {
        info.put("abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null);
    }

    /** True when the point is on the screen. */
    public static boolean contains(int x, int y) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return x >= 0 && y >= 0 && x < metrics.widthPixels && y < metrics.heightPixels;
    }
}
