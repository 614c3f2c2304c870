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
    StatItem getStat(String placementId, int targetNetworkFirmId, RetryPolicy retryPolicy);

    List<PlacementStatRecord> queryRecords(int size, String imp, int offset);

    JSONObject getStatJson(String placementId);

    JSONObject getStatJsonLimited(String placementId, int count);

    JSONObject getStatJsonRange(String placementId, int rangeFrom, int rangeTo);

    void reportStat(AdDetails adDetails, AdOffer adOffer);

    void requestStat(String bidId, String impId, int i, ATAdRequest atAdRequest, AdOffer adOffer);

    void clearStat(String placementId);
}
