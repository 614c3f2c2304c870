/*
 * STAND-IN for IronSource (LevelPlay) ISDemandOnlyInterstitialListener: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.ironsource.mediationsdk.demandOnly;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** Hears the demand-only interstitials of every instance id. */
public interface ISDemandOnlyInterstitialListener {
    void onInterstitialAdReady(String instanceId);

    void onInterstitialAdLoadFailed(String instanceId, IronSourceError error);

    void onInterstitialAdOpened(String instanceId);

    void onInterstitialAdClosed(String instanceId);

    void onInterstitialAdShowFailed(String instanceId, IronSourceError error);

    void onInterstitialAdClicked(String instanceId);
}
