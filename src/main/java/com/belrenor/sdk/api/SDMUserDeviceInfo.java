package com.belrenor.sdk.api;

/** Device ids the host app supplies itself (any may be empty). */
public final class SDMUserDeviceInfo {
    private final String devGaid;
    private final String devImei;
    private final String devOaid;
    private final String devUID2Token;

    public SDMUserDeviceInfo(String devGaid, String devImei, String devOaid, String devUID2Token) {
        this.devGaid = devGaid;
        this.devImei = devImei;
        this.devOaid = devOaid;
        this.devUID2Token = devUID2Token;
    }

    public String getDevGaid() {
        return devGaid;
    }

    public String getDevImei() {
        return devImei;
    }

    public String getDevOaid() {
        return devOaid;
    }

    public String getDevUID2Token() {
        return devUID2Token;
    }
}
