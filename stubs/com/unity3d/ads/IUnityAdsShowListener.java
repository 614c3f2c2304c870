/*
 * STAND-IN for Unity Ads IUnityAdsShowListener: the network is not rebuilt. A load answers loaded, a show answers started
 * and then completed (which grants a rewarded placement its reward). Members the mediation layer calls
 * only.
 */
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
