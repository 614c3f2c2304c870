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

/** A native ad; its registered view counts as shown once it is on screen. */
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

    /** The container's placing on screen counts as shown; a click on one of the click views is the ad's click. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final PAGNativeAdInteractionListener listener) {
        if (listener == null) return;
        if (container.isAttachedToWindow()) {
            listener.onAdShowed();
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdShowed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        if (clickViews == null) return;
        for (View view : clickViews) {
            if (view != null) view.setOnClickListener(v -> listener.onAdClicked());
        }
    }
}
