package com.belrenor.click;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.stats.ClickData;

import java.util.ArrayList;

/**
 * What ClickStatsReporter samples after a launched click: the ad, its request, the opened URL, the
 * click's data and loader, and the visibility samples taken so far (one per run).
 */
public final class ClickReportParams {
    public final BaseAdData offer;
    public final AdRequestInfo requestInfo;
    public final String url;
    public final ClickData clickData;
    public final MemorySignal loader;
    public final ArrayList visibilityLog = new ArrayList();

    public ClickReportParams(BaseAdData offer, AdRequestInfo requestInfo, String url, ClickData clickData, MemorySignal loader) {
        this.offer = offer;
        this.requestInfo = requestInfo;
        this.url = url;
        this.clickData = clickData;
        this.loader = loader;
    }
}
