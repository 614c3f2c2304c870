package com.belrenor.sdk.core.bridge.entity;

import com.belrenor.adinfo.AdRequestInfo;

/**
 * The ad request the mediation layer hands in with a bid-token or load call, as a nested bundle
 * that BundleMapper reads (each field under its own name).
 */
public final class RequestInfoEntity extends BaseInfoEntity {
    @DataField("requestId")
    private String requestId;
    @DataField("slotId")
    private String slotId;
    @DataField("platform")
    private String platform;
    @DataField("adType")
    private int adType;
    @DataField("platformType")
    private int platformType;
    @DataField("interval")
    private int interval;
    @DataField("timeout")
    private int timeout;

    /** The request as the SDK's own request info. */
    public AdRequestInfo convertToBaseAdRequestInfo() {
        AdRequestInfo info = new AdRequestInfo();
        info.requestId = requestId;
        info.slotId = slotId;
        info.platform = platform;
        info.adType = adType;
        info.platformType = platformType;
        info.interval = interval;
        info.timeout = timeout;
        return info;
    }
}
