package com.bytedance.sdk.openadsdk.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Which vendor system the device runs, as its build tells it.
 */
public final class RomUtils {

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmui() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The system build's display name. */
    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    /** Whether the build name carries the device brand, i.e. names a vendor system. */
    public static boolean hasRomFlag(String version) {
        return !TextUtils.isEmpty(version) && !TextUtils.isEmpty(Build.BRAND)
                && version.toLowerCase(Locale.US).contains(Build.BRAND.toLowerCase(Locale.US));
    }
}
