/*
 * Drives a NativeAdController through MAX native-ad events. On success it reloads an expired ad,
 * parks the result in AdCacheRegistry when the controller's destroyed flag is set, or otherwise
 * delivers the view and revenue to the controller's listeners. With native caching on and client
 * bidding off, delivery also starts a preload and sets destroyed, so the next result is parked. A
 * first load failure retries through controller.load; later failures, expiry and caught exceptions
 * go to notifyLoadFailed.
 */
package alsavio;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.UsLocalSaveHelper;

/**
 * 原生广告加载监听器，负责加载成功/失败时的重试和状态更新。
 */
public final class NativeAdListener2 extends MaxNativeAdListener {
    public final NativeAdController controller;

    public NativeAdListener2(NativeAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        super.onNativeAdLoaded(nativeAdView, ad);
        try {
            // After a failure has been reported, later load results are ignored. isLoaded is set
            // before the expiry check, so it is true even when the ad is reloaded.
            if (controller.failureReported) return;
            controller.isLoaded = true;
            
            if(ad.getNativeAd() != null && ad.getNativeAd().isExpired()) {
                controller.maxLoader.destroy(ad);
                controller.maxLoader.loadAd(NativeAdController.bindView(controller).adView);
                return;
            }
            
            // Here destroyed marks the result of the preload started further down. That ad is
            // stored under the unit id instead of shown, and the flag is cleared so the following
            // load is delivered normally.
            if (controller.destroyed) {
                CachedNativeAd cachedAd = new CachedNativeAd(0);
                cachedAd.loader = controller.maxLoader;
                cachedAd.ad = ad;
                cachedAd.adView = nativeAdView;

                AdCacheRegistry registry = AdCacheRegistry.getInstance();
                String adUnitId = controller.adUnitId;
                String prefix = StringDecoder.d(45797);
                try {
                    // putIfAbsent keeps an ad already cached for this unit id, so a newer preload
                    // result does not replace it.
                    registry.cache.putIfAbsent(adUnitId, cachedAd);
                    String cacheInfo = prefix + registry.cache.toString();
                    AdLog.d(StringDecoder.d(40821), cacheInfo);
                } catch (Exception e) {
                    AdLog.e(e.getMessage(), e);
                }

                controller.destroyed = false;
                return;
            }
            
            AppLovinListener loadedCallback = controller.loadListener;
            if (loadedCallback != null) {
                loadedCallback.onAdLoaded(ad);
            }
            controller.maxAd = ad;
            double maxRevenue = ad.getRevenue();
            AppLovinListener revenueCallback = controller.loadListener;
            if (revenueCallback != null) {
                revenueCallback.onRevenue(maxRevenue);
            }
            AdViewDestroyer.removeFromParent(nativeAdView);
            controller.callback.onAdLoaded(nativeAdView);
            // The preload runs only after the current ad has been handed to the callback. Setting
            // destroyed afterwards routes its result into the cache branch above.
            if (UsLocalSaveHelper.getInstance().useNativeCache() && !UsLocalSaveHelper.getInstance().isClientBidding()) {
                controller.logState(StringDecoder.d(45798));
                controller.maxLoader.loadAd(NativeAdController.bindView(controller).adView);
                controller.destroyed = true;
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            NativeAdController.notifyLoadFailed(controller, e.getMessage());
        }
    }

    @Override
    public void onNativeAdLoadFailed(String s, MaxError maxError) {
        super.onNativeAdLoadFailed(s, maxError);
        // With loadAttempts at zero, the first failure triggers one retry and bumps the count.
        // Failures after that are reported with the error code and message.
        if (controller.loadAttempts == 0) {
            controller.logState(StringDecoder.d(45796));
            controller.load(controller.activity);
            controller.loadAttempts++;
        } else {
            NativeAdController.notifyLoadFailed(controller, maxError.getCode() + StringDecoder.d(18) + maxError.getMessage());
        }
    }

    @Override
    public void onNativeAdExpired(MaxAd ad) {
        super.onNativeAdExpired(ad);
        // Expiry is reported as a load failure with a decoded message.
        NativeAdController.notifyLoadFailed(controller, StringDecoder.d(45795));
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }
}
