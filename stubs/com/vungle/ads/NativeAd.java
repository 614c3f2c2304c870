/*
 * STAND-IN for Vungle (Liftoff Monetize) NativeAd: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

import android.content.Context;

/** A native ad: its texts; the app renders it. */
public class NativeAd extends BaseAd {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdTitle() {
        return "Ad " + getPlacementId();
    }

    public String getAdBodyText() {
        return "Sponsored";
    }

    public String getAdCallToActionText() {
        return "Open";
    }

    public void unregisterView() {
    }
}
