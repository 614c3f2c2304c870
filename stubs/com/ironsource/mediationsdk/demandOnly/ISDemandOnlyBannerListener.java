/*
 * STAND-IN for IronSource (LevelPlay) ISDemandOnlyBannerListener: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.ironsource.mediationsdk.demandOnly;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** Hears one demand-only banner layout. */
public interface ISDemandOnlyBannerListener {
    void onBannerAdLoaded(String instanceId);

    void onBannerAdLoadFailed(String instanceId, IronSourceError error);

    void onBannerAdShown(String instanceId);

    void onBannerAdClicked(String instanceId);

    void onBannerAdLeftApplication(String instanceId);
}
