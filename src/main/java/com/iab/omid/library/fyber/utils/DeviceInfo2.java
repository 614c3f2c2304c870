/*
 * Builds a JSON object describing the device from Build fields: a model string, the SDK level as
 * the OS version, and a fixed OS name. Each value is stored under a decoded key through
 * JsonUtils2.putValue.
 */
package com.iab.omid.library.fyber.utils;

import android.os.Build;

import com.StringDecoder;

import org.json.JSONObject;

public final class DeviceInfo2 {
    public static String getDeviceModel() {
        String string2 = Build.MANUFACTURER;
        String string3 = Build.MODEL;
        // Manufacturer and model are joined by a decoded separator.
        return string2 + StringDecoder.decode(11308) + string3;
    }

    public static String getOsName() {
        return StringDecoder.decode(10296);
    }

    public static String getOsVersion() {
        // Uses the numeric API level, so 33 becomes "33" rather than a release name.
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static JSONObject getDeviceInfoJson() {
        JSONObject jSONObject = new JSONObject();
        String string2 = DeviceInfo2.getDeviceModel();
        String string3 = StringDecoder.decode(11309);
        JsonUtils2.putValue(jSONObject, string3, string2);
        String string4 = DeviceInfo2.getOsVersion();
        string2 = StringDecoder.decode(11310);
        JsonUtils2.putValue(jSONObject, string2, string4);
        String string5 = DeviceInfo2.getOsName();
        string4 = StringDecoder.decode(11311);
        JsonUtils2.putValue(jSONObject, string4, string5);
        return jSONObject;
    }
}
