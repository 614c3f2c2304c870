package com.bytedance.sdk.openadsdk.utils;

/**
 * The SDK's clock for its reports: the wall-clock time in ms.
 */
public final class TimeUtils {

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** The base of the render timeout, in milliseconds (ten of it make the timeout): 300 unless the settings give another ("render_base_timeout" is this class's own name). */
    public static int getBaseTimeout() {
        return com.bytedance.sdk.openadsdk.net.SettingsHelper.getInt("render_base_timeout", 300);
    }
}
