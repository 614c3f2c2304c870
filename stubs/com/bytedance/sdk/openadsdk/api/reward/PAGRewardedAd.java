/*
 * STAND-IN for the public API of Pangle PAGRewardedAd: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then dismissed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PAGRewardedAd {
    private PAGRewardedAdInteractionListener listener;
    private boolean shown;

    /** Loads at once: the listener hears onAdLoaded on the main thread. */
    public static void loadAd(String slotId, PAGRewardedRequest request, final PAGRewardedAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGRewardedAd()));
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shown, the reward earned, then dismissed, once. */
    public void show(Activity activity) {
        if (shown) return;
        shown = true;
        if (listener != null) listener.onAdShowed();
        if (listener != null) listener.onUserEarnedReward(new PAGRewardItem());
        if (listener != null) listener.onAdDismissed();
    }
}
