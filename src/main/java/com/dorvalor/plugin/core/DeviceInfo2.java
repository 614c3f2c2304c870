package com.dorvalor.plugin.core;

/** The device's defaults, set once. */
public final class DeviceInfo2 {
    private static volatile String defaultChannel;

    public static synchronized void ensureInitialized() {
        if (defaultChannel == null) defaultChannel = "default";
    }

    public static String getDefaultChannel() {
        return defaultChannel;
    }
}
