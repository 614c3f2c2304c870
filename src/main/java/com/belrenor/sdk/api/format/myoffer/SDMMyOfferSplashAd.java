package com.belrenor.sdk.api.format.myoffer;

import com.belrenor.sdk.api.AdError;

/** The public own-offer splash ad: the developer's listener hears its load result. */
public class SDMMyOfferSplashAd {
    public Listener mDevListener;

    /** The developer's callbacks. */
    public interface Listener {
        void onAdLoadFail(AdError error);
    }
}
