/*
 * Turns AppLovin MAX banner events into the owner's callbacks. The first successful load reports
 * the ad's revenue and delivers the banner view. A display records the ad and may send onAdShow.
 * Load and display errors go to the owner's onLoadFailed as code and message. Expand, collapse,
 * hide and click events are ignored.
 */
package app.banner;

import android.view.View;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.yk.ads.util.AdLog;

import alsavio.AdUtils;

public final class MaxBannerListener implements MaxAdViewAdListener {
    public final AppLovinBannerAd owner;
    public final View bannerView;

    public MaxBannerListener(AppLovinBannerAd owner, View bannerView) {
        this.owner = owner;
        this.bannerView = bannerView;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // After a failure, or once a load was delivered, later load events report no further
        // revenue while these flags stay set.
        if (this.owner.failed) {
            return;
        }
        if (this.owner.loaded) {
            return;
        }
        this.owner.loaded = true;
        double cpm = ad.getRevenue();
        this.owner.reportRevenue(cpm);
        if (this.owner.callback != null) {
            this.owner.callback.onAdLoaded(this.bannerView);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        this.owner.ad = ad;
        // onAdShow is sent only when showCallbackEnabled is set, but the ad is stored either way.
        if (this.owner.callback != null && this.owner.showCallbackEnabled) {
            this.owner.callback.onAdShow(AdUtils.toAdInfo(ad, this.owner.adType));
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        String msg = StringDecoder.d(7561)
                + error.getCode()
                + StringDecoder.d(823)
                + error.getMessage();
        AdLog.d(this.owner.logTag, msg);
        this.owner.onLoadFailed(error.getCode() + StringDecoder.d(823) + error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        this.owner.onLoadFailed(error.getCode() + StringDecoder.d(823) + error.getMessage());
    }
}
