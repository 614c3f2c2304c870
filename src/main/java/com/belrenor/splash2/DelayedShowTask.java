package com.belrenor.splash2;

import com.belrenor.model2.Campaign3;

/** Tries the show again with one retry fewer (SplashCampaignState.showWithDelay posts it). */
public final class DelayedShowTask implements Runnable {
    public final SplashCampaignState state;
    public final Campaign3 campaign;
    public final int retryCount;
    public final boolean createCallback;

    public DelayedShowTask(SplashCampaignState state, Campaign3 campaign, int retryCount, boolean createCallback) {
        this.state = state;
        this.campaign = campaign;
        this.retryCount = retryCount;
        this.createCallback = createCallback;
    }

    @Override
    public void run() {
        state.showWithDelay(campaign, retryCount - 1, createCallback);
    }
}
