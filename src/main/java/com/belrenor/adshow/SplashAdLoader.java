/*
 * Holds one piece of ad data with its request settings and turns it into a displayed ad: an inline
 * banner view, a splash view added to a container, or a full-screen rewarded or interstitial
 * activity. For full-screen ads it registers a RewardAdAdapter or InterstitialAdAdapter in
 * DelegateRegistry under the request key and then starts the activity. Those adapters call back
 * through this loader's listener and clear adInfo. Views are kept in splashView and bannerView
 * until destroy releases them. Each view is given the listener value current when it is built,
 * while the adapters read it on every event.
 */
package com.belrenor.adshow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.SigL360;
import com.belrenor.adcallback.AdInteractionCallback;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adcallback.DelegateRegistry;
import com.belrenor.adcallback.DelegateStore;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdStartRequestInfo;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.express.BaseAdView2;
import com.belrenor.express.StandardAdView;
import com.belrenor.express.VariantAdView;
import com.belrenor.preload.PreloadHelper;
import com.belrenor.sdk.basead.ui.AsseblemCardSplashATView;
import com.belrenor.sdk.basead.ui.AsseblemSplashATView;
import com.belrenor.sdk.basead.ui.BaseATActivity;
import com.belrenor.sdk.basead.ui.BaseBannerATView;
import com.belrenor.sdk.basead.ui.BaseSdkSplashATView;
import com.belrenor.sdk.basead.ui.BaseSplashATView;
import com.belrenor.sdk.basead.ui.MraidBannerATView;
import com.belrenor.sdk.basead.ui.MraidSplashATView;
import com.belrenor.sdk.basead.ui.SdkBannerATView;
import com.belrenor.sdk.basead.ui.SinglePictureBottomSlideSplashATView;
import com.belrenor.sdk.basead.ui.SinglePictureSplashATView;
import com.belrenor.sdk.basead.ui.h5template.WTWebViewSplashATView;
import com.belrenor.stats.KeyValuePair2;

import java.util.Map;

public final class SplashAdLoader implements AdLoader {
    /**
     * Set by showSplash and kept until destroy.
     */
    public BaseSplashATView splashView;
    /**
     * Built at most once by createBanner until destroy clears it.
     */
    public BaseBannerATView bannerView;
    public AdInteractionListener2 listener;
    public final AdRequestInfo config;
    /**
     * Not final: the full-screen adapters set it to null after a show or a show error, which makes
     * isAdReady false.
     */
    public AdData adInfo;

    public SplashAdLoader(AdData baseAdData, AdRequestInfo baseAdRequestInfo) {
        this.adInfo = baseAdData;
        this.config = baseAdRequestInfo;
    }

    @Override
    public final View createBanner(Context context) {
        // The banner is built only once, and later calls return the same view. If no banner exists
        // and the ad is not ready, null is returned.
        if (this.bannerView == null && this.isAdReady()) {
            if (this.adInfo.isMraid()) {
                this.bannerView = new MraidBannerATView(context, this.config, this.adInfo, this.listener);
            } else {
                this.bannerView = new SdkBannerATView(context, this.config, this.adInfo, this.listener);
            }
        }

        return this.bannerView;
    }

    @Override
    public final BaseAdView2 createSplashView(Context context, AdData baseAdData, AdRequestInfo baseAdRequestInfo, boolean useVariant) {
        // Uses the passed data and request, not this loader's fields, and also hands useVariant to
        // the chosen view.
        return useVariant ? new VariantAdView(context, baseAdData, baseAdRequestInfo, useVariant) : new StandardAdView(context, baseAdData, baseAdRequestInfo, useVariant);
    }

    @Override
    public final void loadRewardedAd(Activity activity, Map<String, Object> map, String requestKey, String requestTag, String unitId) {
        DelegateStore store = DelegateRegistry.instance;
        // The adapter is registered before the activity starts, so it is already in the registry
        // when the activity's events arrive. onClose removes it again.
        RewardAdAdapter rewardAdAdapter = new RewardAdAdapter(this, map, unitId, requestKey);
        store.delegates.put(requestKey, rewardAdAdapter);
        AdStartRequestInfo adStartRequestInfo = new AdStartRequestInfo();
        adStartRequestInfo.adData = this.adInfo;
        adStartRequestInfo.requestKey = requestKey;
        // Type 1 marks a rewarded start; loadInterstitialAd uses 3.
        adStartRequestInfo.adType = 1;
        adStartRequestInfo.requestInfo = this.config;
        // Orientation is read from the launching activity at this moment.
        adStartRequestInfo.orientation = DeviceUtils2.getScreenOrientation(activity);
        adStartRequestInfo.requestTag = requestTag;
        BaseATActivity.a(activity, adStartRequestInfo);
    }

    @Override
    public final void loadInterstitialAd(Activity activity, Map<String, Object> map, String requestKey, String requestTag, String unitId) {
        DelegateStore store = DelegateRegistry.instance;
        InterstitialAdAdapter interstitialAdAdapter = new InterstitialAdAdapter(this, map, unitId, requestKey);
        store.delegates.put(requestKey, interstitialAdAdapter);
        AdStartRequestInfo adStartRequestInfo = new AdStartRequestInfo();
        adStartRequestInfo.adData = this.adInfo;
        adStartRequestInfo.requestKey = requestKey;
        adStartRequestInfo.adType = 3;
        adStartRequestInfo.requestInfo = this.config;
        adStartRequestInfo.orientation = DeviceUtils2.getScreenOrientation(activity);
        adStartRequestInfo.requestTag = requestTag;
        BaseATActivity.a(activity, adStartRequestInfo);
    }

    @Override
    public final void setListener(AdInteractionCallback eventCallback) {
        this.listener = eventCallback;
    }

    @Override
    public final void showSplash(ViewGroup viewGroup, Map<String, Object> map, boolean dontCountDown) {
        // Example: creative type 3 with no preloaded template and nativeFallback 1 falls into
        // default. With isSinglePicture false, cardStyle 2 and layoutMode 1, it builds an
        // AsseblemCardSplashATView.
        switch (this.adInfo.getCreativeType()) {
            case 3: {
                if (PreloadHelper.isInPreloadedSet(this.adInfo)) {
                    this.splashView = new WTWebViewSplashATView(viewGroup.getContext(), this.config, this.adInfo, this.listener);
                    break;
                }
                // Without a preloaded template, any nativeFallback other than 1 reports a show
                // failure and returns without adding a view.
                if (this.adInfo.adRequest.nativeFallback != 1) {
                    if (this.listener != null) {
                        this.listener.onShowFailed(new KeyValuePair2(SigL360.d(6450), SigL360.d(16945)));
                    }
                    return;
                }
            }
            // without a preloaded template, falls back to the native layouts
            default: {
                if (BaseSdkSplashATView.isSinglePicture(this.adInfo, this.config.extraInfo)) {
                    // The bottom-slide view needs singlePictureStyle 2 and a layoutMode other than
                    // 2. layoutMode 2 always gives the plain single-picture view.
                    if (this.config.extraInfo.singlePictureStyle == 2
                            && this.config.extraInfo.layoutMode != 2) {
                        this.splashView = new SinglePictureBottomSlideSplashATView(viewGroup.getContext(), this.config, this.adInfo, this.listener);
                    } else {
                        this.splashView = new SinglePictureSplashATView(viewGroup.getContext(), this.config, this.adInfo, this.listener);
                    }
                    break;
                }
                // Cards follow the same rule: cardStyle 2 picks the card view unless layoutMode is
                // 2.
                if (this.config.extraInfo.cardStyle == 2
                        && this.config.extraInfo.layoutMode != 2) {
                    this.splashView = new AsseblemCardSplashATView(viewGroup.getContext(), this.config, this.adInfo, this.listener);
                } else {
                    this.splashView = new AsseblemSplashATView(viewGroup.getContext(), this.config, this.adInfo, this.listener);
                }

                break;
            }
            case 2: {
                this.splashView = new MraidSplashATView(viewGroup.getContext(), this.config, this.adInfo, this.listener);
                break;
            }
        }
        // Every branch that built a view reaches this step. The early return for a failed template
        // skips it.
        this.splashView.setAdExtraInfoMap(map);
        this.splashView.setDontCountDown(dontCountDown);
        // -1 for width and height is ViewGroup.LayoutParams.MATCH_PARENT, so the splash fills the
        // container.
        viewGroup.addView(this.splashView, -1, -1);
    }

    @Override
    public final void destroy() {
        // Each view is destroyed and its field nulled, so a later createBanner or showSplash
        // builds a fresh one.
        if (this.splashView != null) {
            this.splashView.destroy();
            this.splashView = null;
        }
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }
    }

    @Override
    public final boolean isAdReady() {
        AdData offerInfo = this.adInfo;
        if (offerInfo == null) {
            return false;
        }
        // Material type 2 must have its material ready. Other types skip this check and go
        // straight to the preload check.
        if (offerInfo.materialType == 2 && !offerInfo.materialReady) {
            return false;
        }
        return PreloadHelper.isReadyToPreload(offerInfo, config);
    }
}
