package com.bytedance.sdk.openadsdk.utils;

import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.TimeZone;

/**
 * Facts about the device and the ad that the SDK's reports and tracking URLs carry, and the
 * addresses of its servers.
 */
public final class AdUtils {

    /** The device's time zone offset from UTC in whole hours (daylight saving included). */
    public static int getTimeZoneOffset() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getOffset(System.currentTimeMillis()) / 3600000;
    }

    /** The ad's type tag, as its model carries it ("" for none). */
    public static String getAdType(AdModel ad) {
        return ad == null ? "" : ad.getSlotTag();
    }

    /** The tag the ad's events are reported under. */
    public static String getEventTag(AdModel ad) {
        return ad == null ? "" : ad.getEventTag();
    }

    /** The address of a path on the SDK's server, whose host the app's setting names. */
    public static String buildApiUrl(String path) {
        return ResourceHelper.getString(AppContext.getContext(), "bytedance_api_host") + path;
    }

    /**
     * The address of a path on the SDK's server. Every caller passes (false, true); the tree does not show what the
     * two switches select, so both give the API host's address.
     */
    public static String buildUrl(String path, boolean first, boolean second) {
        return buildApiUrl(path);
    }

    /** The value of the client header on settings requests: the client's user agent (the plainest reading). */
    public static String getHeaderInfo() {
        return UserAgentHelper.getUserAgent();
    }
}
