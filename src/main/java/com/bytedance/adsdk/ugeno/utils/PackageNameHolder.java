package com.bytedance.adsdk.ugeno.utils;

/** The host app's package name as the template engine knows it (set at the SDK's init; null when none is given). */
public final class PackageNameHolder {
    private static volatile String packageName;

    private PackageNameHolder() {
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String getPackageName() {
        return packageName;
    }
}
