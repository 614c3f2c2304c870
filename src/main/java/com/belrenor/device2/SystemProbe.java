package com.belrenor.device2;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the device's system properties for the device checks. The file paths the root check
 * looks for are hidden strings that the part does not hold, so none are listed here.
 */
public final class SystemProbe {
    public static final String[] paths = new String[0];

    private SystemProbe() {
    }

    /** The kernel version the device runs, "" when unknown. */
    public static String probe() {
        String version = System.getProperty("os.version");
        return version == null ? "" : version;
    }

    /** The value of one system property, or null when it cannot be read. */
    public static String query(Context context, String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Throwable t) {
            return null;
        }
    }
}
