package com.bytedance.sdk.component.utils;

/** The SDK's components: ready once the init has applied the SDK's config (init.SdkInitializer). */
public final class ComponentUtils {
    private static volatile boolean ready;

    private ComponentUtils() {
    }

    public static void init() {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }
}
