/*
 * Collects device identification strings for a JSON payload: manufacturer and model joined by a
 * decoded separator, the numeric API level as text, and a fixed decoded string. d() stores all
 * three through c.a, which logs a failed put instead of throwing.
 */
package com.iab.omid.library.unity3d.utils;

import android.os.Build;

import com.StringDecoder;

import org.json.JSONObject;

public final class b {

    public static String a() {
        return Build.MANUFACTURER + StringDecoder.decode(11308) + Build.MODEL;
    }

    public static String b() {
        return StringDecoder.decode(10296);
    }

    public static String c() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static JSONObject d() {
        JSONObject deviceInfo = new JSONObject();
        c.a(deviceInfo, StringDecoder.decode(11309), a());
        c.a(deviceInfo, StringDecoder.decode(11310), c());
        c.a(deviceInfo, StringDecoder.decode(11311), b());
        return deviceInfo;
    }
}
