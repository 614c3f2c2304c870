package com.bytedance.sdk.openadsdk.utils;

/**
 * The SDK's clock for its reports: the wall-clock time in ms.
 */
public final class TimeUtils {

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
