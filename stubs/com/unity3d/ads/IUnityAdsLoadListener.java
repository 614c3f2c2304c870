/*
 * STAND-IN for Unity Ads IUnityAdsLoadListener: the network is not rebuilt. A load answers loaded, a show answers started
 * and then completed (which grants a rewarded placement its reward). Members the mediation layer calls
 * only.
 */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
