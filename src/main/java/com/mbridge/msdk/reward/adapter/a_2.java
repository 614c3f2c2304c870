package com.mbridge.msdk.reward.adapter;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;

import java.util.List;

/** Hears one load of a reward adapter for its controller. */
public interface a_2 {
    /** The unit's campaigns arrived. */
    void a(String unitId, ReportMetrics metrics);

    /** The load failed (campaigns: what arrived, if anything). */
    void a(List<CampaignEx> campaigns, AdError2 error, ReportMetrics metrics);

    /** The campaigns are ready to show. */
    void a(List<CampaignEx> campaigns, ReportMetrics metrics);
}
