package com.bytedance.sdk.openadsdk.core;

/**
 * The SDK's start settings that its reports carry: the app id, set by the init (SdkInitializer.applyConfig).
 */
public class SdkSettings {

    private static final SdkSettings INSTANCE = new SdkSettings();

    private volatile String appId;

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }

    public SdkSettings setAppId(String appId) {
        this.appId = appId;
        return this;
    }
}
