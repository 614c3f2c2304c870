package com.brilano.sdk.core.common.config2;

import java.util.Map;

/**
 * What one settings request of the app is made from (AdLoader2 loads it through CustomRequest):
 * the app id and SDK version it is signed with, extra headers, session id, channel and user tag
 * it sends, and the tag and extra text its load events are reported under. Written from
 * CustomRequest and AdLoader2, its readers.
 */
public final class AdConfig2 {
    private final String tag;
    private final String appId;
    private final String sdkVersion;
    private final Map<String, String> headers;
    private final String sessionId;
    private final String channel;
    private final String userTag;
    private final String extra;

    public AdConfig2(String tag, String appId, String sdkVersion, Map<String, String> headers, String sessionId,
                     String channel, String userTag, String extra) {
        this.tag = tag;
        this.appId = appId;
        this.sdkVersion = sdkVersion;
        this.headers = headers;
        this.sessionId = sessionId;
        this.channel = channel;
        this.userTag = userTag;
        this.extra = extra;
    }

    public String getTag() {
        return tag;
    }

    public String getAppId() {
        return appId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserTag() {
        return userTag;
    }

    public String getExtra() {
        return extra;
    }
}
