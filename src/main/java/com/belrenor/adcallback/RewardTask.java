package com.belrenor.adcallback;

/** Hands the reward on to the slot's listener when it hears video events (AdInteractionCallback.onRewarded). */
public final class RewardTask implements Runnable {
    public final AdInteractionCallback callback;

    public RewardTask(AdInteractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.listener instanceof AdLoadListener2) {
            ((AdLoadListener2) callback.listener).onRewarded();
        }
    }
}
