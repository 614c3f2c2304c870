/*
 * Collects device facts into a JSON object: a() joins manufacturer and model with a fixed
 * separator, c() gives the SDK level as text, b() a fixed string, and d() puts all three under
 * fixed keys through c.a, which logs put failures instead of throwing.
 */
package com.iab.omid.library.toponad.utils;

import android.os.Build;

import com.StringDecoder;

import org.json.JSONObject;

public final class b {

    public static String a() {
        return Build.MANUFACTURER + StringDecoder.d(11308) + Build.MODEL;
    }

    public static String b() {
        return StringDecoder.d(10296);
    }

    public static String c() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static JSONObject d() {
        JSONObject json = new JSONObject();
        String deviceName = a();
        c.a(json, StringDecoder.d(11309), deviceName);

        String osVersion = c();
        c.a(json, StringDecoder.d(11310), osVersion);

        String presetValue = b();
        c.a(json, StringDecoder.d(11311), presetValue);
        return json;
    }

}
