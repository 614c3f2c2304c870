package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;

import java.util.ArrayList;
import java.util.List;

/** One ad server answer for a unit: its request and session ids, message, and the campaigns (ads) it holds. */
public class CampaignUnit {
    String requestId;
    String sessionId;
    String msg;
    final List<CampaignEx> ads = new ArrayList<>();
    final List<com.mbridge.msdk.out.Frame> listFrames = new ArrayList<>();
    private String localRequestId;
    private ReportMetrics metricsData;

    public List<CampaignEx> getAds() {
        return ads;
    }

    /** The answer's campaigns in frames (the frame form of the answer); empty for the plain form. */
    public List<com.mbridge.msdk.out.Frame> getListFrames() {
        return listFrames;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLocalRequestId() {
        return localRequestId;
    }

    public void setLocalRequestId(String localRequestId) {
        this.localRequestId = localRequestId;
    }

    public void setMetricsData(ReportMetrics metricsData) {
        this.metricsData = metricsData;
    }
}
