package com.brilano.sdk.core.placementstat.store;

import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.common.config2.AdDetails;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.config.RetryPolicy;
import com.brilano.sdk.core.placementstat.model.PlacementStatRecord;
import com.brilano.sdk.core.placementstat.model.StatItem;

import java.util.List;

import org.json.JSONObject;

/**
 * The placement statistics store: per-placement request/show stats by network, kept by
 * PlacementStatisticManager and reached through PlacementStatRecWrapper.
 */
public interface PlacementStatService {
    StatItem getStatistic(String placementId, int type, RetryPolicy retryPolicy);

    List<PlacementStatRecord> queryRecords(int type, String placementId, int limit);

    JSONObject getStatisticsJson(String placementId);

    JSONObject getStatistics(String placementId, int type);

    JSONObject buildStatisticsJson(String placementId, int type, int limit);

    void recordShow(AdDetails adDetails, AdOffer adOffer);

    void recordAdRequest(String placementId, String requestId, int adType, ATAdRequest atAdRequest, AdOffer adOffer);

    void onPlacementUpdated(String placementId);
}
