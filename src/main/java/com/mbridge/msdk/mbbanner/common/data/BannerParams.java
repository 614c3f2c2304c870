package com.mbridge.msdk.mbbanner.common.data;

/**
 * What one banner load asks for: the placement, the bid token (empty for a plain load), the banner's size text, the refresh
 * delay and whether the load is a refresh. The manager fills the request id in when it is missing and clears the token once
 * a load has used it.
 */
public class BannerParams {
    private final String placementId;
    private String token;
    // The banner's size as request text (height + separator + width): BannerRequestFactory sends it under the key the bid,
    // splash and advanced requests use for their size.
    private final String size;
    private final int delayInterval;
    private final boolean refresh;
    private String requestId;

    public BannerParams(String placementId, String token, String size, int delayInterval, boolean refresh) {
        this.placementId = placementId;
        this.token = token;
        this.size = size;
        this.delayInterval = delayInterval;
        this.refresh = refresh;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRequestType() {
        return size;
    }

    /** Milliseconds before a scheduled load runs; 0 or less schedules none. */
    public int getDelayInterval() {
        return delayInterval;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
