package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.mbridge.msdk.foundation.controller.SdkController;

/** The device values the SDK keeps for its requests: the device id and its status value, restored from storage at start. */
public class DeviceTools {
    private static volatile String deviceId = "";
    private static volatile int statusValue;

    public static String getDeviceId() {
        return deviceId;
    }

    /** The OAID: no provider of it is in the tree, so "" (plainest form). */
    public static String getOaid() {
        return "";
    }

    /** The SDK's version code: the tree names none, so 0 (plainest form). */
    public static int getSdkVersionCode() {
        return 0;
    }

    public static int getStatusValue() {
        return statusValue;
    }

    public static void restore(String storedDeviceId) {
        deviceId = storedDeviceId == null ? "" : storedDeviceId;
    }

    public static void restore(int storedStatus) {
        statusValue = storedStatus;
    }

    public static void reset() {
        deviceId = "";
    }

    /** The system WebView's user agent, or the http.agent property when it cannot be had. */
    public static String getUserAgent() {
        try {
            Context context = SdkController.getInstance().getContext();
            if (context != null) {
                return WebSettings.getDefaultUserAgent(context);
            }
        } catch (Exception e) {
            // no WebView on this device
        }
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    /** The CPU ABIs the device runs, best first, comma-separated. */
    public static String getCpuInfo() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }
}
