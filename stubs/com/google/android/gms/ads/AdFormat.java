/*
 * STAND-IN for Google Mobile Ads (AdMob) AdFormat: the network is not rebuilt. A load answers loaded,
 * a show answers shown and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.google.android.gms.ads;

/** The ad formats a bidding signal is made for. */
public enum AdFormat {
    BANNER, NATIVE, APP_OPEN_AD, INTERSTITIAL, REWARDED
}
