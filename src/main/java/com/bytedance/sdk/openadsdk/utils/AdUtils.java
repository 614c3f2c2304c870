package com.bytedance.sdk.openadsdk.utils;

import java.util.TimeZone;

/**
 * Facts about the device and the ad that the SDK's reports and tracking URLs carry.
 */
public final class AdUtils {

    /** The device's time zone offset from UTC in whole hours (daylight saving included). */
    public static int getTimeZoneOffset() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getOffset(System.currentTimeMillis()) / 3600000;
    }
}
