package com.brilano.sdk.core.bridge.entity;

import android.os.Build;

/** The common part of the event report SdkCore hands the mediation init (BridgeConverter turns it into a map). */
public class EventCommonData {
    private String sdkVersion;
    private String appId;
    private String appKey;
    private String osVersion;
    private long time;

    /** Fills the values the device gives: OS release and the time of the event. */
    public void init() {
        osVersion = Build.VERSION.RELEASE;
        time = System.currentTimeMillis();
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public long getTime() {
        return time;
    }
}
