/*
 * STAND-IN for Vungle (Liftoff Monetize) VungleBannerView: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view: it tells its listener, and stops when the ad is finished. */
public class VungleBannerView extends FrameLayout {
    private BannerAdListener adListener;

    public VungleBannerView(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.adListener = listener;
    }

    /** Ends the ad: its views go and its listener hears no more. */
    public void finishAd() {
        removeAllViews();
        adListener = null;
    }
}
