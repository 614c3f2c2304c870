/*
 * STAND-IN for Unity Ads AdFormat: the network is not rebuilt. A load answers loaded, a show answers started
 * and then completed (which grants a rewarded placement its reward). Members the mediation layer calls
 * only.
 */
package com.unity3d.ads;

/** The ad formats a bidding token is asked for. */
public enum AdFormat {
    INTERSTITIAL, REWARDED, BANNER
}
