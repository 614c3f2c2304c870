package com.belrenor.adshow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belrenor.adcallback.AdInteractionCallback;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.express.BaseAdView2;

import java.util.Map;

/** Shows one loaded ad in its format: as a banner, a splash, or in the ad activity (rewarded, interstitial). */
public interface AdLoader {
    View createBanner(Context context);

    BaseAdView2 createSplashView(Context context, AdData adData, AdRequestInfo requestInfo, boolean useVariant);

    void loadRewardedAd(Activity activity, Map<String, Object> map, String requestKey, String requestTag, String unitId);

    void loadInterstitialAd(Activity activity, Map<String, Object> map, String requestKey, String requestTag, String unitId);

    void setListener(AdInteractionCallback listener);

    void showSplash(ViewGroup container, Map<String, Object> map, boolean dontCountDown);

    void destroy();

    boolean isAdReady();
}
