package com.bytedance.sdk.openadsdk.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContext;

/**
 * What a landing page's bridge is told about the SDK and the device (precache.LandingPageState). The network tier
 * and the platform and bridge names are this class's own plain names (the tree holds none), so the page's level
 * lookup, which compares the tier with hidden names, answers its default for them.
 */
public final class SdkInfo {

    private SdkInfo() {
    }

    /** The kind of network the device is on: "wifi", "mobile" or "none". */
    public static String getTier() {
        Context context = AppContext.getContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** The app's id with the SDK (the config id the host info gives pages as well). */
    public static String getAppId(Context context) {
        return AdConfigManager.getInstance().getConfigId();
    }

    /** The SDK's version: the tree names none, so it is empty. */
    public static String getSdkVersion() {
        return "";
    }

    public static String getPlatformName() {
        return "android";
    }

    /** The device's Android id, or empty without a context. */
    public static String getDeviceId() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The kind of bridge a landing page gets: the sensor bridge. */
    public static String getBridgeType() {
        return "sensor";
    }
}
