package com.belrenor.adlistener;

import com.belrenor.sdk.api.AdError;

/** Hands a failed load's error to the developer's listener, when one is set. */
public final class RewardedVideoLoadErrorTask implements Runnable {
    final RewardedVideoLoadListener listener;
    final AdError error;

    public RewardedVideoLoadErrorTask(RewardedVideoLoadListener listener, AdError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        if (listener.rewardedVideoAd.mDevListener != null) {
            listener.rewardedVideoAd.mDevListener.onAdLoadFail(error);
        }
    }
}
