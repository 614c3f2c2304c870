/*
 * STAND-IN for Unity Ads IUnityAdsInitializationListener: the network is not rebuilt. A load answers loaded, a show answers started
 * and then completed (which grants a rewarded placement its reward). Members the mediation layer calls
 * only.
 */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
