package com.belrenor.sdk.api.format.myoffer;

import com.belrenor.errors.NativeAdWrapper;
import com.belrenor.sdk.api.AdError;

/** The public own-offer native ad: the developer's listener hears its load result. */
public class SDMMyOfferNative {
    public Listener mDevListener;
    /** The native ad the last load brought, as the developer gets it. */
    public NativeAdWrapper mNativeAdImp;

    /** The developer's callbacks. */
    public interface Listener {
        void onAdLoaded(NativeAdWrapper ad);

        void onAdLoadFail(AdError error);
    }
}
