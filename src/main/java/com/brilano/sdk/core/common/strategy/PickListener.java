package com.brilano.sdk.core.common.strategy;

import com.brilano.sdk.core.common.config2.AdOffer;

/**
 * Told of each offer CommonUtil2.weightedShuffle places: the offer, its index in the result and its
 * index within its weight layer (PlacementPrepareUtils stamps them on the offer).
 */
public interface PickListener {
    void onPicked(AdOffer offer, int sortIndex, int layerIndex);
}
