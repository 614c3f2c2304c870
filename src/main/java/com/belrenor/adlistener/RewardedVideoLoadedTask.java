package com.belrenor.adlistener;

/** Tells the developer's listener, when one is set, that the ad has loaded (it is in mCacheAd). */
public final class RewardedVideoLoadedTask implements Runnable {
    final RewardedVideoLoadListener listener;

    public RewardedVideoLoadedTask(RewardedVideoLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.rewardedVideoAd.mDevListener != null) {
            listener.rewardedVideoAd.mDevListener.onAdLoaded();
        }
    }
}
