package com.mbridge.msdk.mbbanner.common.data;

/**
 * One banner unit's load state that outlives a single load: the request id of the current load, the session id the last
 * answer gave, and the ad count (offset) the next request sends, which wraps to 0 past the unit's cap.
 */
public class BannerData {
    private final String unitId;
    private String sessionId;
    private int offset;
    private final int maxOffset;
    private String requestId;

    public BannerData(String unitId, String sessionId, int offset, int maxOffset) {
        this.unitId = unitId;
        this.sessionId = sessionId;
        this.offset = offset;
        this.maxOffset = maxOffset;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getMaxOffset() {
        return maxOffset;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
