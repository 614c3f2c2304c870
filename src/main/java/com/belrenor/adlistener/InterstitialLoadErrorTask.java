package com.belrenor.adlistener;

import com.belrenor.sdk.api.AdError;

/** Hands a failed load's error to the developer's listener, when one is set. */
public final class InterstitialLoadErrorTask implements Runnable {
    final InterstitialLoadListener listener;
    final AdError error;

    public InterstitialLoadErrorTask(InterstitialLoadListener listener, AdError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        if (listener.interstitialAd.mDevListener != null) {
            listener.interstitialAd.mDevListener.onAdLoadFail(error);
        }
    }
}
