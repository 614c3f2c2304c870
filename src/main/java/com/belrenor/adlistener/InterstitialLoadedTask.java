package com.belrenor.adlistener;

/** Tells the developer's listener, when one is set, that the ad has loaded (it is in mCacheAd). */
public final class InterstitialLoadedTask implements Runnable {
    final InterstitialLoadListener listener;

    public InterstitialLoadedTask(InterstitialLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.interstitialAd.mDevListener != null) {
            listener.interstitialAd.mDevListener.onAdLoaded();
        }
    }
}
