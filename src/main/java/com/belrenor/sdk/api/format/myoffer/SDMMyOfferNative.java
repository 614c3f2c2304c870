package com.belrenor.sdk.api.format.myoffer;

import com.belrenor.sdk.api.AdError;

/** The public own-offer native ad: the developer's listener hears its load result. */
public class SDMMyOfferNative {
    public Listener mDevListener;

    /** The developer's callbacks. */
    public interface Listener {
        void onAdLoadFail(AdError error);
    }
}
