/*
 * Wraps a Google Mobile Ads banner view as mediated ad content. loadAd2 creates an AdView, sizes
 * it from the unit's display type, attaches the shared listener and starts loading it. isReady
 * reports the loaded flag, and BannerDisplay.showIn reads and clears pendingDisplay to fire a
 * deferred impression.
 */
package com.fyber.inneractive.sdk.dv.banner;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.AdUnitDisplayConfig;
import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.dv.DvAdResponse;
import com.fyber.inneractive.sdk.dv.DvLoadCallback;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdMobBannerAd extends com.fyber.inneractive.sdk.dv.DvAdContent {
    public final AdMobBannerListener listener;
    public boolean pendingDisplay;
    public boolean loaded;

    @Override
    public final boolean isReusable() {
        return false;
    }

    public AdMobBannerAd(UnitConfig adUnit, GlobalConfig globalConfig, DvAdResponse mediatedWaterfallManager) {
        super(adUnit, globalConfig, mediatedWaterfallManager);
        this.pendingDisplay = false;
        this.loaded = false;
        // The listener gets this instance so its callbacks can reach the ad's flags, callback and
        // view.
        this.listener = new AdMobBannerListener(this);
    }

    @Override
    public final void loadAd2(AdRequest adRequest, DvLoadCallback callback) {
        // The callback is stored before the view is created and loaded, so it is already in place
        // when load results come back through the listener.
        this.callback = callback;
        this.adView = new AdView(AppContextHolder.context);
        // Defaults to the 320x50 BANNER size. Only an MRECT display type switches it to
        // MEDIUM_RECTANGLE (300x250); a null config or display config keeps BANNER.
        AdSize adSize = AdSize.BANNER;
        if (super.unitConfig != null) {
            // The cast requires unitConfig to be an AdUnitConfig; any other UnitConfig would throw
            // ClassCastException here.
            AdUnitDisplayConfig displays = ((AdUnitConfig) super.unitConfig).displayConfig;
            if (displays != null && displays.displayType == UnitDisplayType.MRECT) {
                adSize = AdSize.MEDIUM_RECTANGLE;
            }
        }
        ((AdView) this.adView).setAdSize(adSize);
        ((AdView) this.adView).setAdUnitId(StringDecoder.decode(20067));
        ((AdView) this.adView).setAdListener(this.listener);
        ((AdView) this.adView).loadAd(adRequest);
    }

    @Override
    public final boolean isReady() {
        return this.loaded;
    }
}
