package com.bytedance.sdk.openadsdk.core.settings;

/** The settings' state at init: ready once the init has read them (init.SdkInitializer). */
public final class ActionState {
    private static volatile boolean ready;

    private ActionState() {
    }

    public static void init() {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }
}
