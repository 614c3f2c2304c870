package com.belrenor.sdk.core.bridge.entity;

/** The device values that the mediation layer hands in, when it knows them better than the SDK. */
public final class DeviceInfoEntity extends BaseInfoEntity {
    @DataField("userAgent")
    private String userAgent;
    @DataField("oaid")
    private String oaid;
    @DataField("ssid")
    private String ssid;
    @DataField("imei")
    private String imei;
    @DataField("imsi")
    private String imsi;
    @DataField("mac")
    private String mac;
    @DataField("upId")
    private String upId;
    @DataField("androidId")
    private String androidId;
    @DataField("gaid")
    private String gaid;
    @DataField("ipV6")
    private String ipV6;
    @DataField("ipV4")
    private String ipV4;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUpId() {
        return upId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getGaid() {
        return gaid;
    }

    public String getIpV6() {
        return ipV6;
    }

    public String getIpV4() {
        return ipV4;
    }
}
