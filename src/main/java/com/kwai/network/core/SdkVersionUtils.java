package com.kwai.network.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/** The SDK-level, permission and /proc line checks that the device and crash collectors share. */
public final class SdkVersionUtils {
    private SdkVersionUtils() {
    }

    public static boolean isAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    /** Whether this process holds {@code permission}. */
    public static boolean isAllowed(Context context, String permission) {
        return context != null
            && context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** The number that follows {@code prefix} in a status line such as "VmSize:  1024 kB", or null. */
    public static String extractValue(String line, String prefix) {
        String rest = line.substring(prefix.length()).trim();
        int end = 0;
        while (end < rest.length() && Character.isDigit(rest.charAt(end))) {
            end++;
        }
        return end == 0 ? null : rest.substring(0, end);
    }
}
