package com.brilano.sdk.core.common.config2;

/**
 * An offer's cached ads as the waterfall reads them: the layer index kept in step with the offer,
 * and the cached ad a bid would use (selectCache; with no bid given, the one it holds).
 */
public class AdCacheRecord {
    private int layerIndex;
    private AdInstance adInstance;

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }

    public AdCacheRecord selectCache(BidResponse bid) {
        return this;
    }

    public AdInstance getAdInstance() {
        return adInstance;
    }
}
