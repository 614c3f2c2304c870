/*
 * Collects the device name, the Android API level and a fixed platform string into one JSON object
 * under three fixed keys.
 */
package com.iab.omid.library.applovin.utils;

import com.StringDecoder;

import org.json.JSONObject;

public final class DeviceInfo2 {

    public static String getDeviceName() {
        // Manufacturer and model joined by a fixed separator.
        return android.os.Build.MANUFACTURER + StringDecoder.decode(11308) + android.os.Build.MODEL;
    }

    public static String getPlatform() {
        return StringDecoder.decode(10296);
    }

    public static String getOsVersion() {
        // The SDK level as text, so level 34 becomes "34" rather than a release name.
        return Integer.toString(android.os.Build.VERSION.SDK_INT);
    }

    public static JSONObject getDeviceInfoJson() {
        JSONObject deviceInfoJson = new JSONObject();

        String deviceName = getDeviceName();
        // putValue logs instead of throwing, so one failed put leaves the other keys in place.
        JsonHelper.putValue(deviceInfoJson, StringDecoder.decode(11309), deviceName);

        String osVersion = getOsVersion();
        JsonHelper.putValue(deviceInfoJson, StringDecoder.decode(11310), osVersion);

        String platform = getPlatform();
        JsonHelper.putValue(deviceInfoJson, StringDecoder.decode(11311), platform);

        return deviceInfoJson;
    }
}
