package com.mbridge.msdk.interstitial.cache;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The old interstitial format's campaigns per unit, in memory: a unit's campaigns are dropped once
 * they are older than the unit's expiry (none is set: they stay).
 */
public class InterstitialCache {
    private static final InterstitialCache INSTANCE = new InterstitialCache();
    private final Map<String, List<CampaignEx>> campaigns = new ConcurrentHashMap<>();
    private final Map<String, Long> cachedAt = new ConcurrentHashMap<>();
    private final Map<String, Long> expiries = new ConcurrentHashMap<>();

    public static InterstitialCache getInstance() {
        return INSTANCE;
    }

    public void setExpiry(long expiryMillis, String unitId) {
        expiries.put(unitId, expiryMillis);
    }

    /** The unit's campaigns still fresh (the format has one cache: its callers pass type 1). */
    public List<CampaignEx> getCampaigns(String unitId, int type) {
        List<CampaignEx> stored = campaigns.get(unitId);
        Long expiry = expiries.get(unitId);
        Long since = cachedAt.get(unitId);
        if (stored != null && expiry != null && since != null && System.currentTimeMillis() - since > expiry) {
            campaigns.remove(unitId);
            return null;
        }
        return stored == null ? null : new ArrayList<>(stored);
    }

    public void cacheCampaigns(String unitId, List<CampaignEx> campaignList) {
        campaigns.put(unitId, new ArrayList<>(campaignList));
        cachedAt.put(unitId, System.currentTimeMillis());
    }
}
