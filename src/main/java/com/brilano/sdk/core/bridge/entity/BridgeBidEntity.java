package com.brilano.sdk.core.bridge.entity;

/**
 * A bid as handed across the bridge: a field-by-field copy BidResponse.toBridgeEntity fills.
 * Written from that one caller: only the fields it sets.
 */
public class BridgeBidEntity {
    public boolean isSuccess;
    public String token;
    public double price;
    public String winNoticeUrl;
    public String loseNoticeUrl;
    public String errorMsg;
    public String sessionId;
    public String slotId;
    public int statusCode;
    public int priority;
    public long createTime;
    public long expireTime;
    public boolean notified;
    public String creativeId;
    public String slotName;
    public String landingUrl;
    public String creativeUrl;
    public double bidFloor;
    public double fixedPrice;
    public double fixedRmbPrice;
    public String currency;
    public String advertiser;
    public int useType;
    public double sortPrice;
    public double originPrice;
    public double rmbPrice;
    public double dynamicPrice;
    public String extras;
    public int scene;
    public String sourceType;
    public int sourceCode;
    public String channelInfo;
    public int retryCount;
    public String originRequestId;
    public String extInfo;
    public String extraToken;
    public String extraUrl;
    public int extraCode;
}
