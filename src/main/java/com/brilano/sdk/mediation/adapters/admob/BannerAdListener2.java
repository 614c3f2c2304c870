/*
 * Receives AdMob banner events for one AdView and forwards them to the owning AdmobBannerAdapter.
 * Load results go to the load listener, and a loaded view is stored on the owner. Impressions are
 * reported at once unless the owner defers them. Clicks pass through the owner's click fields
 * before they are reported.
 */
package com.brilano.sdk.mediation.adapters.admob;

import android.os.SystemClock;

import com.SigL360;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

class BannerAdListener2 extends AdListener {
    /**
     * Set to false when the impression is deferred and to true when it is reported at once; other
     * classes reach it through the static accessors.
     */
    private boolean shown = false;
    final AdmobBannerAdapter owner;
    final AdView adView;

    public BannerAdListener2(AdmobBannerAdapter owner, AdView adView) {
        this.owner = owner;
        this.adView = adView;
    }

    public static boolean getShown(BannerAdListener2 bannerAdListener2) {
        return bannerAdListener2.shown;
    }

    public static boolean setShown(BannerAdListener2 bannerAdListener2, boolean value) {
        bannerAdListener2.shown = value;
        return value;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (AdmobBannerAdapter.getFailCheckListener(owner) != null) {
            // The integer error code is sent as a string.
            AdmobBannerAdapter.getFailNotifier(owner).onAdLoadError(String.valueOf(adError.getCode()), adError.getMessage());
        }
    }

    @Override
    public void onAdImpression() {
        AdmobBannerAdapter.getTag();
        try {
            AdView adView = owner.adView;
            if (adView != null) {

                // The show id and view are passed to the manager first; any throwable there is
                // ignored, so the impression is still handled.
                AdMobInitManager.getInstance().mm(owner.getShowId(), adView);
            }
        } catch (Throwable e) {
        }

        if (AdmobBannerAdapter.isDeferImpression(owner)) {
            shown = false;
            // With deferral, no show report is sent here; an ImpressionRetryTask is posted to the
            // main thread after 500 ms instead.
            owner.postOnMainThreadDelayed(new ImpressionRetryTask(this), 500L);
        } else {
            shown = true;
            if (owner.mImpressionEventListener != null) {
                owner.mImpressionEventListener.onBannerAdShow();
            }
        }
    }

    /**
     * Storing the loaded view on the owner is what makes getBannerView return it.
     */
    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        owner.adView = adView;
        ResponseInfo responseInfo = adView.getResponseInfo();
        if(responseInfo!=null){
            owner.networkInfo.put(SigL360.d(16794), responseInfo);
        }
        if(AdmobBannerAdapter.isDeferImpression(owner)){
        // The paid event listener is attached only in deferred mode.
        adView.setOnPaidEventListener(new PaidEventListener(this));
        }

        if (AdmobBannerAdapter.getLoadedListener(owner) != null) {
            AdmobBannerAdapter.getLoadedNotifier(owner).onAdCacheLoaded();
        }
    }

    @Override
    public void onAdOpened() {

        if (owner.ignoreClicks) {
            return;
        }

        // Suppression applies only when clickState is 2. An open within 1000 ms of lastClickTime
        // is dropped: for example, 10000 then 10600 differ by 600. Math.abs makes the check work
        // in either time order.
        if (owner.clickState == 2
                && Math.abs(SystemClock.elapsedRealtime() - owner.lastClickTime) < 1000) {
            return;
        }

        owner.clickState = 1;

        owner.lastClickTime = SystemClock.elapsedRealtime();
        if (owner.mImpressionEventListener != null) {
            owner.mImpressionEventListener.onBannerAdClicked();
        }
    }
}
