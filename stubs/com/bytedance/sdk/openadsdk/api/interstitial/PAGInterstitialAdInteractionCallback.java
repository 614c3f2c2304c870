/*
 * STAND-IN for the public API of Pangle PAGInterstitialAdInteractionCallback: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then dismissed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGInterstitialAdInteractionCallback {
    public void onAdShowed() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public void onAdShowFailed(PAGErrorModel error) {
    }
}
