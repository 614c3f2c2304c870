package com.belrenor.sdk.api.format.myoffer;

import android.content.Context;

import com.belrenor.activation.AdLoadChain;
import com.belrenor.activation.AdLoadHandler;
import com.belrenor.adlistener2.MemorySignalProvider;
import com.belrenor.errors.NativeAdWrapper;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.SDMAdRequest;

/** The public own-offer native ad: the developer's listener hears its load result. */
public class SDMMyOfferNative {
    public Listener mDevListener;
    /** The native ad the last load brought, as the developer gets it. */
    public NativeAdWrapper mNativeAdImp;

    /**
     * Loads one own offer of the placement through the loader chain, ending in the placement load
     * (AdLoadHandler type 4: NativeAdController, the one NativeLoadRunnable hands on).
     */
    public void load(Context context, String placementId, SDMAdRequest adRequest) {
        AdLoadChain.start(context, placementId, 4, adRequest, new MemorySignalProvider(this), new AdLoadHandler());
    }

    /** The developer's callbacks. */
    public interface Listener {
        void onAdLoaded(NativeAdWrapper ad);

        void onAdLoadFail(AdError error);
    }
}
