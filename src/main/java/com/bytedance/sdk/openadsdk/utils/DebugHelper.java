package com.bytedance.sdk.openadsdk.utils;

/** The SDK's debug mode (init.SdkInitializer turns it on for a config with its debug log on). */
public final class DebugHelper {
    private static volatile boolean enabled;

    private DebugHelper() {
    }

    public static void init() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
