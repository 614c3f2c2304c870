/*
 * STAND-IN for the public API of Pangle PAGNativeAd: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then dismissed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.List;

/** A native ad; registering its view for interaction counts as shown. */
public class PAGNativeAd {
    private final PAGNativeAdData data;

    PAGNativeAd(String slotId) {
        this.data = new PAGNativeAdData(PAGSdk.getContext(), slotId);
    }

    /** Loads at once: the listener hears onAdLoaded on the main thread. */
    public static void loadAd(final String slotId, PAGNativeRequest request, final PAGNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGNativeAd(slotId)));
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        if (listener != null) listener.onAdShowed();
    }
}
