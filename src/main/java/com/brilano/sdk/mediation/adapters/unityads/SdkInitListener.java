package com.brilano.sdk.mediation.adapters.unityads;

import com.brilano.sdk.core.api.MediationInitCallback;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

/**
 * Hears the end of one Unity Ads start for an app key: on success the key is recorded, so a repeat
 * initSDK with it answers at once; the callback is told on the manager's thread pool.
 */
class SdkInitListener implements IUnityAdsInitializationListener {
    final UnityAdsInitManager manager;
    final String appKey;
    final MediationInitCallback callback;

    SdkInitListener(UnityAdsInitManager manager, String appKey, MediationInitCallback callback) {
        this.manager = manager;
        this.appKey = appKey;
        this.callback = callback;
    }

    @Override
    public void onInitializationComplete() {
        UnityAdsInitManager.setGameId(manager, appKey);
        UnityAdsInitManager.postOnThreadPool(manager, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        UnityAdsInitManager.runOnThreadPool(manager, new InitFailRunnable(this, appKey, error));
    }
}
