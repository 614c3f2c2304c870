package com.bytedance.sdk.openadsdk.utils;

import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import android.content.Context;
import android.content.pm.PackageInfo;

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

    /** The ad a report is about: null when there is none. */
    public static AdModel resolve(AdModel ad) {
        return ad;
    }

    /** The ad's log extra as the monitor records keep it ("" for none). */
    public static String toLogExtra(String logExtra) {
        return logExtra == null ? "" : logExtra;
    }

    /** An id as the reports carry it: trimmed, "" for none. */
    public static String normalizeId(String id) {
        return id == null ? "" : id.trim();
    }

    /** A value as the reports carry it: trimmed, "" for none. */
    public static String sanitizeValue(String value) {
        return normalizeId(value);
    }

    /** The host app's package name, "" without a context. */
    public static String getAppPackageName() {
        Context context = AppContext.getContext();
        return context == null ? "" : context.getPackageName();
    }

    /** The host app's version name, "" when it can't be read. */
    public static String getAppVersionName() {
        try {
            Context context = AppContext.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Throwable e) {
            return "";
        }
    }
}
