package com.fyber.inneractive.sdk.dv.banner;

import com.fyber.inneractive.sdk.dv.DvLoadCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hears the banner's AdView: a load marks the ad ready and tells the callback; an impression is tracked by the display
 * showing it, or kept owed until one does.
 */
public final class AdMobBannerListener extends AdListener {
    public final AdMobBannerAd ad;

    public AdMobBannerListener(AdMobBannerAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        ad.loaded = true;
        DvLoadCallback callback = ad.callback;
        if (callback != null) {
            callback.onLoaded(ad);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        DvLoadCallback callback = ad.callback;
        if (callback != null) {
            callback.onFailed(ad, error == null ? null : error.getMessage());
        }
    }

    @Override
    public void onAdImpression() {
        if (ad.adDisplay instanceof BannerDisplay) {
            ((BannerDisplay) ad.adDisplay).trackImpression();
        } else {
            ad.pendingDisplay = true;
        }
    }
}
