/*
 * STAND-IN for Unity Ads IUnityAdsTokenListener: the network is not rebuilt. A load answers loaded, a show answers started
 * and then completed (which grants a rewarded placement its reward). Members the mediation layer calls
 * only.
 */
package com.unity3d.ads;

/** Hears the bidding token, or null when the network has none. */
public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
