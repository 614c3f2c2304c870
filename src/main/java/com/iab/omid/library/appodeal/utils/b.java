/*
 * Builds a small JSON description of the device from its manufacturer and model, the Android API
 * level and a fixed platform string. A value that fails to go in is logged by c.a, not thrown.
 */
package com.iab.omid.library.appodeal.utils;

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
        // API level 33, for example, becomes "33".
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static JSONObject d() {
        JSONObject deviceInfoObject  = new JSONObject();
        String deviceModel = a();
        c.a(deviceInfoObject, StringDecoder.decode(11309), deviceModel);
        String sdkVersion = c();
        c.a(deviceInfoObject, StringDecoder.decode(11310), sdkVersion);
        String platform = b();
        c.a(deviceInfoObject, StringDecoder.decode(11311), platform);

        return deviceInfoObject;
    }
}
