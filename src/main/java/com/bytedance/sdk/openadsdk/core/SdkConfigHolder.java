package com.bytedance.sdk.openadsdk.core;

/** The SDK's one configuration (init.SdkInitializer). */
public final class SdkConfigHolder {
    private static final SdkConfiguration INSTANCE = new SdkConfiguration();

    private SdkConfigHolder() {
    }

    public static SdkConfiguration getInstance() {
        return INSTANCE;
    }
}
