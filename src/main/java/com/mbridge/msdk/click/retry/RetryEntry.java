package com.mbridge.msdk.click.retry;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/**
 * One tracking url waiting to be sent again (RetryCache holds these by url; RetryManager builds them from
 * the url and unit id). The time it was made starts its retry window.
 */
public class RetryEntry {
    /** The states RetryManager's handleRetry is called with: a flush, or a delayed retry. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RETRY = 1;

    private final String url;
    private String unitId;
    private final long timestamp = System.currentTimeMillis();
    private CampaignEx campaign;
    private int mode;
    private boolean needClick;
    private boolean needImpression;
    private String sessionId;
    // A new entry waits for its delayed retry: RetryManager schedules only entries in STATE_RETRY.
    private int state = STATE_RETRY;
    private int retryCount;

    public RetryEntry(String url, String unitId) {
        this.url = url;
        this.unitId = unitId;
    }

    public String getUrl() {
        return url;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CampaignEx getCampaign() {
        return campaign;
    }

    public void setCampaign(CampaignEx campaign) {
        this.campaign = campaign;
    }

    /** The tracking type (RetryManager.typeFirst..typeFifth) the url was recorded with. */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNeedClick(boolean needClick) {
        this.needClick = needClick;
    }

    public void setNeedImpression(boolean needImpression) {
        this.needImpression = needImpression;
    }

    /** The sender's one flag: the impression flag (the tree does not show which of the two it takes). */
    public boolean getFlag() {
        return needImpression;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getState() {
        return state;
    }

    /** Each move into STATE_RETRY is one more resend of the url. */
    public void setState(int state) {
        this.state = state;
        if (state == STATE_RETRY) {
            retryCount++;
        }
    }

    /** The state the url last failed in: what the failure report sends as its failed type. */
    public int getStatus() {
        return state;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
