package com.brilano.sdk.core.common.config2;

import android.content.Context;

import com.brilano.sdk.core.common.LoadController;
import com.brilano.sdk.core.common.config.Settings2;
import com.brilano.sdk.core.common.pipeline.OfferSelector;

import java.util.List;
import java.util.Map;

/**
 * The network request of one dispatched load (PlacementAdManager.performLoad fills it for the
 * load's request task): the load's ids and settings, its offers and tags, the preload price, the
 * fallback count, the load's controller and rule settings, and whether and how long to wait for
 * bids.
 */
public final class LoadRequest {
    public Context context;
    public AdLoadParams loadParams;
    public String requestId;
    public String placementId;
    public int level;
    public long retryDelay;
    public int levelTwo;
    public int sortOrder;
    public String networkType;
    public String appKey;
    public String networkRequestId;
    public List<AdOffer> offers;
    public AdRequestInfo requestInfo;
    public AdRequestPayload payload;
    public CachedAdState previousState;
    public AdPlacementInfo adState;
    public AdRequestKey previousTag;
    public Map<String, Object> params;
    public boolean hasGroupOffers;
    public int requestType;
    public OfferSelector offerSelector;
    public AdInstance cacheInfo;
    public String token;
    public double preloadPrice;
    public int fallbackCount;
    public String filterKey;
    public LoadController loadController;
    public Settings2 ruleSettings;
    public boolean needsBidding;
    public long bidWaitTime;
}
