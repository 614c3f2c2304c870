/*
 * Collects device identity for reporting: manufacturer and model joined by a decoded separator, a
 * fixed decoded platform name, and the SDK level as text. getDeviceInfoJson places these under
 * three decoded keys.
 */
package com.iab.omid.library.vungle.utils;

import android.os.Build;

import com.StringDecoder;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public final class DeviceInfo2
{
    public static String getDeviceName()
    {
        return Build.MANUFACTURER + StringDecoder.decode(11308) + Build.MODEL;
    }

    public static String getPlatformName()
    {
        return StringDecoder.decode(10296);
    }

    public static String getOsVersion()
    {
        // The numeric API level is used, not a release name; level 30 becomes "30".
        int sdkVersion = Build.VERSION.SDK_INT;

        return Integer.toString(sdkVersion);
    }

    public static JSONObject getDeviceInfoJson()
    {
        JSONObject deviceInfoJson = new JSONObject();

        String deviceType = getDeviceName();
        String osVersion = getOsVersion();
        String platform = getPlatformName();

        // Goes through JsonHelper.putValue, so a failed put is logged and the remaining keys are
        // still written.
        JsonHelper.putValue(deviceInfoJson, StringDecoder.decode(11309), deviceType);
        JsonHelper.putValue(deviceInfoJson, StringDecoder.decode(11310), osVersion);
        JsonHelper.putValue(deviceInfoJson, StringDecoder.decode(11311), platform);

        return deviceInfoJson;
    }
}
