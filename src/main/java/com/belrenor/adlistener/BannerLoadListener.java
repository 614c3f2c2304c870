package com.belrenor.adlistener;

import android.view.View;

import com.belrenor.account.Account;
import com.belrenor.adcallback.AdInteractionCallback;
import com.belrenor.adshow.SplashAdLoader;
import com.belrenor.errors.AdListener2;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.SDMBannerView;
import com.belrenor.thread.TaskExecutor;

/**
 * The banner's load result (SDMBannerView.load): on the main thread, the loaded ad's banner view
 * (adshow.SplashAdLoader.createBanner) goes into the banner, its events reaching the developer
 * through the ad's interaction callback and BannerAdListenerAdapter; an ad that makes no banner
 * (BannerEmptyLoadFailTask) or a failed load (BannerLoadFailTask) is told as a failed load.
 */
public final class BannerLoadListener implements AdListener2<Account> {
    final SDMBannerView bannerView;

    public BannerLoadListener(SDMBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onAdLoaded(final Account ad) {
        TaskExecutor.getInstance().post(() -> {
            SplashAdLoader loader = new SplashAdLoader(ad.ad, ad.requestInfo);
            loader.setListener(new AdInteractionCallback(ad, new BannerAdListenerAdapter(bannerView, false)));
            View banner = loader.createBanner(bannerView.getContext());
            if (banner == null) {
                TaskExecutor.getInstance().execute(new BannerEmptyLoadFailTask(bannerView));
                return;
            }
            bannerView.removeAllViews();
            bannerView.addView(banner);
        });
    }

    @Override
    public void onAdLoadFail(AdError error) {
        TaskExecutor.getInstance().execute(new BannerLoadFailTask(bannerView));
    }
}
