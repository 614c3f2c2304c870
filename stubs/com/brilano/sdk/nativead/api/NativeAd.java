/*
 * STAND-IN for the public API of TopOn NativeAd: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.brilano.sdk.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.IATAdvertiserInfoOperate;

/** A loaded native ad: rendering it into its view and preparing it counts as shown. */
public class NativeAd {
    private final Context context;
    private final String placementId;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        if (selfRenderView != null && selfRenderView.getParent() == null) adView.addView(selfRenderView);
    }

    public void prepare(ATNativeAdView adView, ATNativePrepareInfo info) {
        if (eventListener != null) eventListener.onAdImpressed(adView, new ATAdInfo(placementId));
    }

    public ATNativeMaterial getAdMaterial() {
        return new ATNativeMaterial() {
            @Override public String getTitle() { return "Ad " + placementId; }
            @Override public String getDescriptionText() { return "Sponsored"; }
            @Override public String getCallToActionText() { return "Open"; }
            @Override public String getIconImageUrl() { return ""; }
            @Override public String getMainImageUrl() { return ""; }
            @Override public int getMainImageWidth() { return 1200; }
            @Override public int getMainImageHeight() { return 627; }
            @Override public String getAdChoiceIconUrl() { return ""; }
            @Override public String getAdFrom() { return "TopOn"; }
            @Override public String getDomain() { return ""; }
            @Override public String getWarning() { return ""; }
            @Override public String getAdvertiserName() { return "TopOn"; }
            @Override public Bitmap getAdLogo() { return null; }
            @Override public View getAdLogoView() { return new ImageView(context); }
            @Override public View getAdIconView() { return null; }
            @Override public View getAdMediaView(ViewGroup parent) { return new View(context); }
            @Override public IATAdvertiserInfoOperate getAdvertiserInfoOperate() { return null; }
        };
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
