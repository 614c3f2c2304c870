/*
 * Collects device identity as strings and packs them into a JSON object. The values are the
 * manufacturer and model joined by a decoded separator, the SDK level as a decimal string, and a
 * fixed decoded OS name. getDeviceInfoJson stores each one under a decoded key through
 * JsonUtils2.putValue, which logs failures instead of throwing.
 */
package com.iab.omid.library.bytedance2.utils;

import android.os.Build;

import com.StringDecoder;

import org.json.JSONObject;

public final class DeviceInfo2 {
    public static String getDeviceName() {
        return Build.MANUFACTURER + StringDecoder.decode(11308) + Build.MODEL;
    }

    public static String getOsName() {
        return StringDecoder.decode(10296);
    }

    public static String getOsVersion() {
        // For example, SDK level 30 yields "30".
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static JSONObject getDeviceInfoJson() {
        String manufacturer;
        JSONObject deviceInfo = new JSONObject();
        manufacturer = getDeviceName();
        JsonUtils2.putValue(deviceInfo, StringDecoder.decode(11309), manufacturer);
        manufacturer = getOsVersion();
        JsonUtils2.putValue(deviceInfo, StringDecoder.decode(11310), manufacturer);
        manufacturer = getOsName();
        JsonUtils2.putValue(deviceInfo, StringDecoder.decode(11311), manufacturer);

        return deviceInfo;
    }
}
