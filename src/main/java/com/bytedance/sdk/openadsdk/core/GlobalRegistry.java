package com.bytedance.sdk.openadsdk.core;

/** The SDK's global state that the init makes ready (init.SdkInitializer); ready once init has run. */
public final class GlobalRegistry {
    private static final GlobalRegistry INSTANCE = new GlobalRegistry();

    private volatile boolean ready;

    public static GlobalRegistry getInstance() {
        return INSTANCE;
    }

    public void init() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }
}
