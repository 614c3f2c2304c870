package com.bytedance.sdk.openadsdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's own properties by name (init.SdkInitializer stores a fresh id in one). */
public final class SdkPropertyStore {
    private static final SdkPropertyStore INSTANCE = new SdkPropertyStore();

    private final Map<String, String> properties = new ConcurrentHashMap<>();

    public static SdkPropertyStore getInstance() {
        return INSTANCE;
    }

    public void setProperty(String name, String value) {
        if (name != null && value != null) {
            properties.put(name, value);
        }
    }

    public String getProperty(String name) {
        return name == null ? null : properties.get(name);
    }
}
