/*
 * STAND-IN for the public API of Pangle PAGAppOpenAd: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then dismissed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PAGAppOpenAd {
    private PAGAppOpenAdInteractionListener listener;
    private boolean shown;

    /** Loads at once: the listener hears onAdLoaded on the main thread. */
    public static void loadAd(String slotId, PAGAppOpenRequest request, final PAGAppOpenAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGAppOpenAd()));
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shown then dismissed, once. */
    public void show(Activity activity) {
        if (shown) return;
        shown = true;
        if (listener != null) listener.onAdShowed();
        if (listener != null) listener.onAdDismissed();
    }
}
