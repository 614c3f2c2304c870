/*
 * Relays banner ad events to the mediation layer: load results go to an ATCustomLoadListener and
 * impressions go to the adapter's impression listener. On a playable load it marks the
 * VungleBannerViewAd as loaded through the static setAdLoaded, so that isAdReady can report it.
 * Clicks, end, play failure, leaving the app and start produce no mediation callback.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import com.StringDecoder;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;
import com.brilano.sdk.banner.unitgroup.api.CustomBannerEventListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

import java.util.Objects;

class VungleBannerAdListener implements BannerAdListener {

    final VungleBannerViewAd bannerAd;
    final CustomBannerAdapter adapter;
    final String placementId;
    final ATCustomLoadListener listener;

    public VungleBannerAdListener(VungleBannerViewAd bannerAd, String placementId, ATCustomLoadListener listener, CustomBannerAdapter adapter) {
        this.bannerAd = bannerAd;
        this.placementId = placementId;
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {

    }

    @Override
    public void onAdEnd(BaseAd baseAd) {

    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
        VungleBannerViewAd.getPlacementKey(bannerAd);
        adError.getCode();
        adError.getLocalizedMessage();
        if (listener != null) {
            // The numeric error code is converted to a String because onAdLoadError takes two
            // strings; with a null listener the failure is dropped.
            listener.onAdLoadError(String.valueOf(adError.getCode()), adError.getLocalizedMessage());
        }
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {

    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        if (adapter != null) {
            VungleBannerViewAd.getPlacementKey(bannerAd);
            Objects.toString(adapter.mImpressionEventListener);
            // The listener is read from the adapter at impression time, so one set on the adapter
            // after this object was built is still used.
            CustomBannerEventListener impressionListener = adapter.mImpressionEventListener;
            if (impressionListener != null) {
                impressionListener.onBannerAdShow();
            }
        }
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {

    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        VungleBannerViewAd.getPlacementKey(bannerAd);
        baseAd.canPlayAd();

        // A loaded ad that cannot be played is reported as a load error with an empty code, and
        // the loaded flag stays unchanged.
        if (baseAd.canPlayAd()) {
            VungleBannerViewAd.setAdLoaded(bannerAd, true);
            if (listener != null) {
                listener.onAdCacheLoaded();
            }
        } else {
            if (listener != null) {
                listener.onAdLoadError("", StringDecoder.d(86989));
            }
        }
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
        VungleBannerViewAd.getPlacementKey(bannerAd);
    }
}
