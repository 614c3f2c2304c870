/*
 * STAND-IN for AppLovin MAX MaxAdRevenueListener: the network is not rebuilt. A load answers loaded, a show answers
 * shown and then closed (hidden), a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
