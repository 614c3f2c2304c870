/*
 * STAND-IN for the public API of Pangle PAGInterstitialAd: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then dismissed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PAGInterstitialAd {
    private PAGInterstitialAdInteractionCallback callback;
    private boolean shown;

    /** Loads at once: the listener hears onAdLoaded on the main thread. */
    public static void loadAd(String slotId, PAGInterstitialRequest request, final PAGInterstitialAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGInterstitialAd()));
    }

    public void setAdInteractionCallback(PAGInterstitialAdInteractionCallback callback) {
        this.callback = callback;
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionCallback callback) {
        this.callback = callback;
    }

    /** Shown then dismissed, once. */
    public void show(Activity activity) {
        if (shown) return;
        shown = true;
        if (callback != null) callback.onAdShowed();
        if (callback != null) callback.onAdDismissed();
    }
}
