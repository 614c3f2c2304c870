package com.moloco.sdk.publisher;

import android.content.Context;

import com.moloco.sdk.internal.publisher.PublisherAdFactory;
import com.moloco.sdk.internal.publisher.PublisherBanner;
import com.moloco.sdk.internal.publisher.PublisherFullscreenAd;
import com.moloco.sdk.publisher.init.MolocoInitParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The SDK's public entry: init and the bid token, done by MolocoInitializer, and the ads' create calls
 * (their ad once the SDK is initialized, else a create error). The third text of a create call is
 * passed empty by every caller and read nowhere.
 */
public class Moloco {

    public static boolean isInitialized() {
        return MolocoInitializer.INSTANCE.isInitialized();
    }

    public static void initialize(MolocoInitParams initParams, MolocoInitializationListener listener) {
        MolocoInitializer.INSTANCE.initialize(initParams, listener);
    }

    public static void getBidToken(MediationInfo mediationInfo, Context context, MolocoBidTokenListener listener) {
        MolocoInitializer.INSTANCE.getBidToken(mediationInfo, context, listener);
    }

    public static void createInterstitial(MediationInfo mediationInfo, String adUnitId, String extra,
            Function2<? super InterstitialAd, ? super MolocoAdError.AdCreateError, Unit> callback) {
        MolocoInitializer.INSTANCE.<InterstitialAd>createAd(adUnitId, callback,
                context -> new PublisherFullscreenAd(adUnitId, AdFormatType.INTERSTITIAL));
    }

    /** The Unity bridge's form: no third text. */
    public static void createInterstitial(MediationInfo mediationInfo, String adUnitId,
            Function2<? super InterstitialAd, ? super MolocoAdError.AdCreateError, Unit> callback) {
        createInterstitial(mediationInfo, adUnitId, "", callback);
    }

    public static void createRewardedInterstitial(MediationInfo mediationInfo, String adUnitId, String extra,
            Function2<? super RewardedInterstitialAd, ? super MolocoAdError.AdCreateError, Unit> callback) {
        MolocoInitializer.INSTANCE.<RewardedInterstitialAd>createAd(adUnitId, callback,
                context -> new PublisherFullscreenAd(adUnitId, AdFormatType.REWARDED));
    }

    public static void createBanner(MediationInfo mediationInfo, String adUnitId, String extra,
            Function2<? super Banner, ? super MolocoAdError.AdCreateError, Unit> callback) {
        MolocoInitializer.INSTANCE.<Banner>createAd(adUnitId, callback, context -> new PublisherBanner(context, adUnitId));
    }

    /** The banner's tablet size: the stand-in banner draws nothing, so it is the same banner. */
    public static void createBannerTablet(MediationInfo mediationInfo, String adUnitId, String extra,
            Function2<? super Banner, ? super MolocoAdError.AdCreateError, Unit> callback) {
        createBanner(mediationInfo, adUnitId, extra, callback);
    }

    /** The medium rectangle: the stand-in banner draws nothing, so it is the same banner. */
    public static void createMREC(MediationInfo mediationInfo, String adUnitId, String extra,
            Function2<? super Banner, ? super MolocoAdError.AdCreateError, Unit> callback) {
        createBanner(mediationInfo, adUnitId, extra, callback);
    }

    public static void createNativeAd(MediationInfo mediationInfo, String adUnitId, String extra,
            Function2<? super NativeAd, ? super MolocoAdError.AdCreateError, Unit> callback) {
        MolocoInitializer.INSTANCE.<NativeAd>createAd(adUnitId, callback,
                context -> PublisherAdFactory.INSTANCE.createNativeAd(context, adUnitId));
    }
}
