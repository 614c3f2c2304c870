package com.belrenor.sdk.api.format.myoffer;

import com.belrenor.sdk.api.AdError;

/** The public own-offer interstitial ad: the developer's listener hears its load result. */
public class SDMMyOfferInterstitialAd {
    public Listener mDevListener;

    /** The developer's callbacks. */
    public interface Listener {
        void onAdLoadFail(AdError error);
    }
}
