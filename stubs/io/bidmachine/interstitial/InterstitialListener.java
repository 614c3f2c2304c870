// Stand-in for BidMachine's SDK (io.bidmachine, not served): what a interstitial ad tells its listener.
package io.bidmachine.interstitial;

import io.bidmachine.IAd;
import io.bidmachine.utils.BMError;

public interface InterstitialListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdLoadFailed(InterstitialAd ad, BMError error);

    void onAdImpression(InterstitialAd ad);

    void onAdShowFailed(InterstitialAd ad, BMError error);

    void onAdClicked(InterstitialAd ad);

    void onAdClicked(IAd ad);

    void onAdExpired(InterstitialAd ad);

    void onAdClosed(InterstitialAd ad, boolean finished);
}
