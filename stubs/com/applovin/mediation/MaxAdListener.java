/*
 * STAND-IN for AppLovin MAX MaxAdListener: the network is not rebuilt. A load answers loaded, a show answers
 * shown and then closed (hidden), a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
