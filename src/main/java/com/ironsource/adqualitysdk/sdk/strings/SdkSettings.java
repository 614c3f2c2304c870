package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

/** The SDK-wide switches the init sets: logging, the log level, and the touch-tracking stop. */
public final class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    private volatile boolean loggingEnabled = true;
    private volatile ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
    private volatile boolean stopped;
    /** Where the reports and the config go: a setting, pointed at this machine's stand-in. */
    private volatile String serverUrl = "http://127.0.0.1:18293";

    private SdkSettings() {
    }

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public ISAdQualityLogLevel getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(ISAdQualityLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /** True once the SDK is told to stop: the touch monitor then attaches nothing (its callers stop on it). */
    public boolean isEnabled() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
