package com.belrenor.sdk.core.bridge.entity;

/** The mediation platform that loads this SDK: its kind, version and own app id and key. */
public final class AppInfoEntity extends BaseInfoEntity {
    @DataField("mediationPlatform")
    private int mediationPlatform;
    @DataField("mediationVersion")
    private String mediationVersion;
    @DataField("mediationAppId")
    private String mediationAppId;
    @DataField("mediationAppKey")
    private String mediationAppKey;

    public int getMediationPlatform() {
        return mediationPlatform;
    }

    public void setMediationPlatform(int mediationPlatform) {
        this.mediationPlatform = mediationPlatform;
    }

    public String getMediationVersion() {
        return mediationVersion;
    }

    public void setMediationVersion(String mediationVersion) {
        this.mediationVersion = mediationVersion;
    }

    public String getMediationAppId() {
        return mediationAppId;
    }

    public void setMediationAppId(String mediationAppId) {
        this.mediationAppId = mediationAppId;
    }

    public String getMediationAppKey() {
        return mediationAppKey;
    }

    public void setMediationAppKey(String mediationAppKey) {
        this.mediationAppKey = mediationAppKey;
    }
}
