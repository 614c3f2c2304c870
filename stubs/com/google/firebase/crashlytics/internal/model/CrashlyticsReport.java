package com.google.firebase.crashlytics.internal.model;

/**
 * Stand-in for Crashlytics' crash report model (not served): the app and SDK that a report is from.
 */
public final class CrashlyticsReport {
    private final String sdkVersion;
    private final String gmpAppId;

    public CrashlyticsReport(String sdkVersion, String gmpAppId) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }
}
