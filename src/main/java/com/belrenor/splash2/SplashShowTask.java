package com.belrenor.splash2;

import com.belrenor.model2.Campaign3;

/**
 * Posted to the container by the express component's showSplash, which has already made the show
 * callback: shows the campaign with that callback (no new one).
 */
public final class SplashShowTask implements Runnable {
    public final SplashCampaignState state;
    public final Campaign3 campaign;

    public SplashShowTask(SplashCampaignState state, Campaign3 campaign) {
        this.state = state;
        this.campaign = campaign;
    }

    @Override
    public void run() {
        state.loadAndShow(campaign, false);
    }
}
