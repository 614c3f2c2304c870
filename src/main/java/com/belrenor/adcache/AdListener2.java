package com.belrenor.adcache;

import com.belrenor.adconfig.SlotConfig;
import com.belrenor.sdk.api.AdError;

/**
 * Hears a placement's settings fetch (AdRequestCallback hands each event on): the fetch started
 * and ended, the settings came from the cache or fresh (ready, at most once with the error), or the
 * fetch failed.
 */
public interface AdListener2 {
    void onAdLoaded(SlotConfig slotConfig);

    void onAdReady(SlotConfig slotConfig);

    void onAdError(AdError error);

    void onAdShown();

    void onAdDismissed();
}
