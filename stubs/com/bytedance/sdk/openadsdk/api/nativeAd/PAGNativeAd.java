/*
 * STAND-IN for the public API of Pangle PAGNativeAd: the network is not rebuilt. A load answers loaded with a plain
 * ad of the stand-in's own, as the SDK's model (core.model.AdModel); its registered views go to the SDK's own native
 * click handler (core.render.NativeAdRender), which opens the ad's landing page and reports the click. Members the
 * mediation layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.utils.ActivityUtils2;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.render.NativeAdRender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A native ad; its registered view counts as shown once it is on screen. */
public class PAGNativeAd {
    private final AdModel adModel;
    private final PAGNativeAdData data;

    PAGNativeAd(String slotId) {
        JSONObject ad = new JSONObject();
        try {
            ad.put("ad_id", "native-" + slotId).put("slot_id", slotId).put("event_tag", "native")
                    .put("title", "Ad " + slotId).put("description", "Sponsored").put("button_text", "Open")
                    .put("landing_url", "about:blank");
            adModel = AdList.fromJson(new JSONObject().put("ads", new JSONArray().put(ad))).getAdModel();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.data = new PAGNativeAdData(PAGSdk.getContext(), adModel);
    }

    /** Loads at once: the listener hears onAdLoaded on the main thread. */
    public static void loadAd(final String slotId, PAGNativeRequest request, final PAGNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGNativeAd(slotId)));
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    /**
     * The container's placing on screen counts as shown; a click on one of the click views is the ad's click, which
     * the listener hears and the SDK's click handler carries out.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final PAGNativeAdInteractionListener listener) {
        final NativeAdRender render = new NativeAdRender(container.getContext(), adModel, adModel.getSlotId(),
                adModel.getAdType());
        render.setPagNativeAd(this);
        render.setAdView(container);
        Activity activity = ActivityUtils2.getActivity(container);
        render.setActivity(activity);
        if (listener != null) {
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
        }
        if (clickViews == null) return;
        for (View view : clickViews) {
            if (view == null) continue;
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
                render.handleClick(v, 0, 0, 0, 0, null, false);
            });
        }
    }
}
