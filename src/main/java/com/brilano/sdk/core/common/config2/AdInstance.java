package com.brilano.sdk.core.common.config2;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.control.AdInfoFactory;

/**
 * One ready ad as the cache hands it out (AdCache builds it the first time its adapter reports
 * ready): the adapter, the network's ad object for native ads, when it was cached, where it
 * belongs and how often it was shown. Its payload and offer are the adapter's tracking info and
 * unit group; it stays valid for the offer's ad cache time.
 */
public class AdInstance {
    private ATBaseAdAdapter adapter;
    private BaseAd baseAd;
    private long time;
    private String extraInfo;
    private String placementId;
    private String format;
    private int showCount;

    public void setAdapter(ATBaseAdAdapter adapter) {
        this.adapter = adapter;
    }

    public ATBaseAdAdapter getAdapter() {
        return adapter;
    }

    public void setBaseAd(BaseAd baseAd) {
        this.baseAd = baseAd;
    }

    public BaseAd getBaseAd() {
        return baseAd;
    }

    public BaseAd getAd() {
        return baseAd;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /** The request state of the load that filled this ad (the adapter's tracking info). */
    public AdRequestPayload getPayload() {
        return adapter != null ? adapter.getTrackingInfo() : null;
    }

    public AdRequestPayload getTrackingInfo() {
        return getPayload();
    }

    public AdRequestPayload getRequestPayload() {
        return getPayload();
    }

    /** The waterfall offer the ad was loaded from. */
    public AdOffer getOffer() {
        return adapter != null ? adapter.getUnitGroupInfo() : null;
    }

    public double getPriceValue() {
        AdOffer offer = getOffer();
        return offer != null ? offer.getEcpm() : 0.0;
    }

    public ATAdInfo getAdInfo() {
        return AdInfoFactory.create(getPayload(), adapter);
    }

    /** Valid while it has an adapter and its offer's ad cache time (if any) has not run out since it was cached. */
    public boolean isValid() {
        if (adapter == null) {
            return false;
        }
        AdOffer offer = getOffer();
        long cacheTime = offer != null ? offer.getAdCacheTime() : 0L;
        return cacheTime <= 0L || System.currentTimeMillis() - time < cacheTime;
    }

    /** Valid, and the network still says the ad is ready to show. */
    public boolean isAvailable() {
        return isValid() && adapter.internalIsAdReady();
    }
}
