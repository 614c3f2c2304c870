/*
 * Reports a failed Unity Ads initialization, as a Runnable, to the MediationInitCallback held by
 * the SdkInitListener it was built with.
 */
package com.brilano.sdk.mediation.adapters.unityads;

import com.SigL360;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.unity3d.ads.UnityAds;

class InitFailRunnable implements Runnable {
    final SdkInitListener outer$0;
    final String tempAppKey;
    final UnityAds.UnityAdsInitializationError unityAdsInitializationError;

    public InitFailRunnable(SdkInitListener initListener, String tempAppKey, UnityAds.UnityAdsInitializationError unityAdsInitializationError) {
        outer$0 = initListener;
        this.tempAppKey = tempAppKey;
        this.unityAdsInitializationError = unityAdsInitializationError;
    }

    @Override
    public void run() {
        com.brilano.sdk.mediation.adapters.unityads.UnityAdsInitManager.getTag();
        // The callback is read when the runnable runs, not when it is built; if it is null, the
        // failure is dropped.
        MediationInitCallback mediationInitCallback = outer$0.callback;
        if (mediationInitCallback != null) {
            // The message is the error name, then the string from SigL360.d(52), then the app key;
            // for example, INVALID_ARGUMENT is followed by that string and the key.
            mediationInitCallback.onFail(unityAdsInitializationError.name() + SigL360.d(52) + tempAppKey);
        }
    }
}
