package com.iab.omid.library.inmobi.utils;

import android.os.Build;

import com.StringDecoder;

import org.json.JSONObject;

/**
 * Device info
 */
public final class b {

    /**
     * Device manufacturer and model
     *
     * @return device name
     */
    public static String a() {
        // Manufacturer and model joined by a separator.
        return Build.MANUFACTURER + StringDecoder.decode(11308) + Build.MODEL;
    }

    public static String b() {
        return StringDecoder.decode(10296);
    }

    /**
     * Present Android version
     *
     * @return SDK_INT as a string
     */
    public static String c() {
        // Numeric API level as text, e.g. 30 becomes "30".
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    /**
     * Omid device info body
     *
     * @return json object of device info
     */
    public static JSONObject d() {
        // Holds device name, SDK level and platform name; a failed put is logged by c.a instead of
        // thrown.
        JSONObject deviceInfoJson = new JSONObject();
		/// Device information logic
        String deviceName = a();
        c.a(deviceInfoJson, StringDecoder.decode(11309), deviceName);
		/// Sdk information logic
        String sdkVersion = c();
        c.a(deviceInfoJson, StringDecoder.decode(11310), sdkVersion);
		/// Platform information logic
        String platformName = b();
        c.a(deviceInfoJson, StringDecoder.decode(11311), platformName);

        return deviceInfoJson;
    }
}
