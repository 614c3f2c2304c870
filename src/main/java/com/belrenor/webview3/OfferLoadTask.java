package com.belrenor.webview3;

import com.belrenor.model2.AdCampaign;
import com.belrenor.video.RewardState;

/**
 * Run on the executor once a reward load has its offers (RewardAdLoader.setOffers): keeps the
 * loaded campaign as the placement's last one.
 */
public final class OfferLoadTask implements Runnable {
    public final RewardAdLoader loader;
    public final AdCampaign campaign;

    public OfferLoadTask(RewardAdLoader loader, AdCampaign campaign) {
        this.loader = loader;
        this.campaign = campaign;
    }

    @Override
    public final void run() {
        if (loader.placementId != null && campaign != null) {
            RewardState.campaigns.put(loader.placementId, campaign);
        }
    }
}
