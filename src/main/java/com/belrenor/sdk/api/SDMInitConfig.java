package com.belrenor.sdk.api;

import java.util.Map;

/** What the app hands the SDK at init: its app id and key, and the optional rest. */
public final class SDMInitConfig {
    private final String appId;
    private final String appKey;
    private final Map<String, Object> extraMap;
    private final SDMDebuggerConfig debuggerConfig;

    public SDMInitConfig(String appId, String appKey, Map<String, Object> extraMap, SDMDebuggerConfig debuggerConfig) {
        this.appId = appId;
        this.appKey = appKey;
        this.extraMap = extraMap;
        this.debuggerConfig = debuggerConfig;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /** This config sets no bundle name or framework type (SdkCore keeps null and ""). */
    public String getBundleName() {
        return null;
    }

    public String getSystemDevFrameworkType() {
        return "";
    }

    public SDMDebuggerConfig getDebuggerConfig() {
        return debuggerConfig;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }
}
