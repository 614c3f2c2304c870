/*
 * STAND-IN for the public API of Pangle PAGNativeAdData: the network is not rebuilt. The texts and icon are those of
 * the loaded ad's model (core.model.AdModel). Members the mediation layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

/** A native ad's texts, icon, logo and media. */
public class PAGNativeAdData {
    private final Context context;
    private final AdModel adModel;
    private PAGMediaView mediaView;

    PAGNativeAdData(Context context, AdModel adModel) {
        this.context = context;
        this.adModel = adModel;
    }

    public String getTitle() {
        return adModel.getTitle();
    }

    public String getDescription() {
        return adModel.getDescription();
    }

    public String getButtonText() {
        return adModel.getButtonText();
    }

    public PAGImageItem getIcon() {
        AdModel.Image icon = adModel.getImage();
        return new PAGImageItem(icon == null ? "" : icon.getIconUrl());
    }

    public View getAdLogoView() {
        return context == null ? null : new ImageView(context);
    }

    public PAGMediaView getMediaView() {
        if (mediaView == null && context != null) mediaView = new PAGMediaView(context);
        return mediaView;
    }
}
