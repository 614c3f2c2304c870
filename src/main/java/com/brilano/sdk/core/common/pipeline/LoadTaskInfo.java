package com.brilano.sdk.core.common.pipeline;

import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdPlacementInfo;
import com.brilano.sdk.core.common.config2.AdRequestInfo;
import com.brilano.sdk.core.common.config2.AdRequestKey;
import com.brilano.sdk.core.common.config2.CachedAdState;

import java.util.List;

/**
 * What one dispatched load works with (PlacementAdManager.performLoad fills it): the placement and
 * request ids, the request's settings, the ranked offers and the direct, bid, cache and raw offer
 * groups, whether there were offers at all, the previous and new cache tags and ad states, the
 * price of a preloaded ad (0 when none) and whether the rule settings are on.
 */
public final class LoadTaskInfo {
    public String placementId;
    public String requestId;
    public AdRequestInfo requestInfo;
    public List<AdOffer> offers;
    public List<AdOffer> directOffers;
    public boolean noOffers;
    public int requestNumber;
    public CachedAdState previousState;
    public AdPlacementInfo adState;
    public OfferSelector offerSelector;
    public AdRequestKey previousTag;
    public AdRequestKey currentTag;
    public List<AdOffer> bidOffers;
    public List<AdOffer> cacheOffers;
    public double preloadPrice;
    public List<AdOffer> rawOffers;
    public boolean ruleEnabled;
}
