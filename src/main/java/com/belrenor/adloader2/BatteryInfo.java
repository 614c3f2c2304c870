package com.belrenor.adloader2;

import com.belrenor.adextra.AdData;
import com.belrenor.stats.KeyValuePair2;

/**
 * The listener of one ad load (AdLoader2.loadAd, CacheLoadTask): the offer is read, its
 * resources are ready, or the load failed (with the offer when there is one).
 */
public interface BatteryInfo {
    void onAdLoaded(AdData adData);

    /** The offer's resources are in (the project's own name: the part names no caller of it). */
    void onAdResourceReady(AdData adData);

    void onLoadFailed(AdData adData, KeyValuePair2 error);
}
