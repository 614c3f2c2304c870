/*
 * STAND-IN for Vungle (Liftoff Monetize) BaseAd: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A Vungle ad: a load answers onAdLoaded on the main thread; it can play once loaded. */
public abstract class BaseAd {
    protected final Context context;
    private final String placementId;
    protected BaseAdListener adListener;
    private boolean loaded;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(BaseAdListener listener) {
        this.adListener = listener;
    }

    public void load(String adMarkup) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded(BaseAd.this);
        });
    }

    public boolean canPlayAd() {
        return loaded;
    }

    /** Started, seen, rewarded (for a rewarded ad), ended; nothing when not loaded. */
    protected void playOnce(boolean rewarded) {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) adListener.onAdStart(this);
        if (adListener != null) adListener.onAdImpression(this);
        if (rewarded && adListener instanceof RewardedAdListener) ((RewardedAdListener) adListener).onAdRewarded(this);
        if (adListener != null) adListener.onAdEnd(this);
    }
}
