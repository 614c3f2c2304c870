package com.brilano.sdk.mediation.adapters.admob;

import android.content.Context;
import android.text.TextUtils;

import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Map;

/**
 * One AdMob native ad: loads through the SDK's AdLoader (with the bid response when the load has
 * one), takes the ad's texts, and reports its impressions and clicks.
 */
public class AdmobNativeAd extends CustomNativeAd {
    /** Hears the loaded ad or why the load failed. */
    public interface LoadCallbackListener {
        void onSuccess(CustomNativeAd customNativeAd);

        void onFail(String code, String message);
    }

    private final String placementId;
    private final String adString;
    private final LoadCallbackListener callbackListener;
    private boolean isAutoPlay;
    private NativeAd nativeAd;

    public AdmobNativeAd(Context context, String token, String placementId, String adString, LoadCallbackListener callbackListener,
                         Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        this.placementId = placementId;
        this.adString = adString;
        this.callbackListener = callbackListener;
    }

    public void setIsAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void loadAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        AdLoader adLoader = new AdLoader.Builder(context, placementId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        nativeAd = ad;
                        setTitle(ad.getHeadline());
                        setDescriptionText(ad.getBody());
                        setCallToActionText(ad.getCallToAction());
                        setAdvertiserName(ad.getAdvertiser());
                        if (callbackListener != null) {
                            callbackListener.onSuccess(AdmobNativeAd.this);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        if (callbackListener != null) {
                            callbackListener.onFail(String.valueOf(error.getCode()), error.getMessage());
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        notifyAdImpression();
                    }

                    @Override
                    public void onAdClicked() {
                        notifyAdClicked();
                    }
                })
                .build();
        AdRequest.Builder builder = AdMobInitManager.getInstance().createRequestBuilder(context, serverExtras, localExtras, AdFormat.NATIVE);
        if (!TextUtils.isEmpty(adString)) {
            builder.setAdString(adString);
        }
        adLoader.loadAd(builder.build());
    }

    @Override
    public boolean isValid() {
        return nativeAd != null && !nativeAd.isDestroyed();
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
