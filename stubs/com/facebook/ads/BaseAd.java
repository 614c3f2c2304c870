/*
 * STAND-IN for Meta Audience Network ads' common base: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in's ads share: a load answers onAdLoaded on the main thread. */
public abstract class BaseAd implements Ad {
    private final String placementId;
    protected AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    protected BaseAd(String placementId) {
        this.placementId = placementId;
    }

    /** The load config of the real SDK: here it only carries the listener. */
    public class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(AdListener l) {
            listener = l;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig();
        }
    }

    public static class LoadConfig {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        loadAd();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            loaded = true;
            if (listener != null) listener.onAdLoaded(BaseAd.this);
            onLoaded();
        });
    }

    protected void onLoaded() {
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    protected boolean takeLoaded() {
        boolean was = loaded && !destroyed;
        loaded = false;
        return was;
    }
}
