package com.belrenor.adlistener2;

import com.belrenor.errors.AdListener2;
import com.belrenor.request2.BaseAdRequest;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.myoffer.SDMMyOfferNative;
import com.belrenor.thread.TaskExecutor;

/**
 * The load listener of an own-offer native ad (the twin of adlistener.NativeLoadListener for the
 * placement loads): the result goes to the developer on the executor.
 */
public final class MemorySignalProvider implements AdListener2<BaseAdRequest> {
    public final SDMMyOfferNative ad;

    public MemorySignalProvider(SDMMyOfferNative ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(BaseAdRequest loaded) {
        TaskExecutor.getInstance().execute(new NativeLoadRunnable(this, loaded));
    }

    @Override
    public void onAdLoadFail(AdError error) {
        TaskExecutor.getInstance().execute(new NativeLoadFailRunnable(ad));
    }
}
