/*
 * STAND-IN for the public API of Pangle PAGNativeAdData: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then dismissed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** A native ad's texts, icon, logo and media. */
public class PAGNativeAdData {
    private final Context context;
    private final String slotId;
    private PAGMediaView mediaView;

    public PAGNativeAdData(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDescription() {
        return "Sponsored";
    }

    public String getButtonText() {
        return "Open";
    }

    public PAGImageItem getIcon() {
        return new PAGImageItem("");
    }

    public View getAdLogoView() {
        return context == null ? null : new ImageView(context);
    }

    public PAGMediaView getMediaView() {
        if (mediaView == null && context != null) mediaView = new PAGMediaView(context);
        return mediaView;
    }
}
