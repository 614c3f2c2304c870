/*
 * Forwards AppLovin MAX banner events to a MrecAdapter. The first load that arrives before the
 * timeout marks the adapter loaded, records the ad's revenue and passes the stored view to the
 * adapter's listener. Load and display failures go to the adapter's fail with the error code and
 * message. Each display stores the MaxAd, but a show is reported only once hasShown is set.
 */
package ad.banner;

import android.view.View;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.yk.e.callBack.MainMRECCallBack;
import com.yk.ads.util.AdLog;

import alsavio.AdUtils;

/**
 * 加载监听类
 */
public final class MaxBannerListener implements MaxAdViewAdListener {
    public final MrecAdapter ad;
    public final View view;

    public MaxBannerListener(MrecAdapter ad, View adView) {
        this.ad = ad;
        this.view = adView;
    }


    @Override
    public void onAdExpanded(MaxAd adObject) {
    }

    @Override
    public void onAdCollapsed(MaxAd adObject) {
    }

    @Override
    public void onAdLoaded(MaxAd adObject) {
        // finished is set by LoadTimeoutCallback, so a load arriving after the timeout is dropped;
        // loaded keeps any later load from being reported again.
        if (ad.finished) return;
        if (ad.loaded) return;
        ad.loaded = true;

        double revenue = adObject.getRevenue();
        ad.setRevenue(revenue);

        MainMRECCallBack listener = ad.listener;
        if (listener != null) {
            listener.onAdLoaded(view);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdLog.d(ad.logTag, StringDecoder.decode(7561) + error.getCode()
                + StringDecoder.decode(823) + error.getMessage());
        ad.fail(error.getCode() + StringDecoder.decode(823) + error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd adObject) {
        // Stored on every display, even when the show is not reported.
        ad.adObject = adObject;

        MainMRECCallBack listener = ad.listener;
        if (listener != null && ad.hasShown) {
            listener.onAdShow(AdUtils.toAdInfo(adObject, ad.adType));
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd adObject, MaxError error) {
        ad.fail(error.getCode() + StringDecoder.decode(823) + error.getMessage());
    }

    @Override
    public void onAdHidden(MaxAd adObject) {
        // nothing
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
       // nothing
    }


}
