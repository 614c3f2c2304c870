package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.brilano.sdk.core.common.sysinfo.MemoryReader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The device ids and state SdkCore logs, matches a debugger id against and reports, read from
 * DeviceInfo2's stored values: the primary id is the advertising id, the secondary id the secure
 * settings id, the device identifier the app-scoped id; the cached device info is the stored user
 * agent, which DeviceInfo2 keeps beside the OS release it was read on.
 */
public class DeviceInfoUtil {

    /** Starts the id lookups that fill and persist the ids. */
    public static void initIdentifiers(Context context) {
        DeviceInfo2.initDeviceId(context);
    }

    /** Loads the advertising id, persisting it for getPrimaryId. */
    public static void loadIdentifiers(Context context) {
        DeviceInfo2.getDeviceIdSafe(context);
    }

    public static String getPrimaryId(Context context) {
        return DeviceInfo2.getAdvertisingId();
    }

    public static String getSecondaryId() {
        return DeviceInfo2.getSecureSettingsId();
    }

    public static String getDeviceIdentifier(Context context) {
        return DeviceInfo2.getAid(context);
    }

    public static String getCachedDeviceInfo() {
        return DeviceInfo2.getUserAgentCached();
    }

    public static String getDeviceSummary() {
        return DeviceInfo2.getDeviceBrand() + " " + DeviceInfo2.getDeviceModel() + " " + Build.VERSION.RELEASE;
    }

    public static String getNetworkStatus(Context context) {
        return DeviceInfo2.getNetworkTypeCode(context);
    }

    /** Available and total memory, as MemoryReader gives them. */
    public static String getMemoryStatus() {
        return MemoryReader.getAvailableMemory() + "/" + MemoryReader.getTotalMemory();
    }

    /** Available and total bytes of the data partition. */
    public static String getStorageStatus() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes() + "/" + stat.getTotalBytes();
        } catch (Throwable e) {
            return "";
        }
    }

    public static long getBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
