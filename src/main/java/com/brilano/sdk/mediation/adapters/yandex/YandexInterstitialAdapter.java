package com.brilano.sdk.mediation.adapters.yandex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.Map;

/**
 * Yandex's interstitial adapter (format 3 of the splash adapter's map), loaded and shown as the
 * splash adapter loads and shows its app-open ad: after the shared start, from the placement's ad
 * unit and the server's bid payload.
 */
public class YandexInterstitialAdapter extends CustomInterstitialAdapter {
    InterstitialAd interstitialAd;
    private String placementId = "";

    @Override
    public void loadCustomNetworkAd(Context context, final Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        final Context appContext = context.getApplicationContext();
        placementId = ATInitMediation.getStringFromMap(serviceExtras, StringDecoder.d(2985));
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", StringDecoder.d(6395));
            return;
        }
        final String bidPayload = ATInitMediation.getStringFromMap(serviceExtras, StringDecoder.d(6396));
        YandexInitManager.getInstance().initSDK(appContext, serviceExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                InterstitialAdLoader loader = new InterstitialAdLoader(appContext);
                loader.setAdLoadListener(new InterstitialAdLoadListener() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(AdRequestError error) {
                        notifyATLoadFail(error.getCode() + "", error.getDescription());
                    }
                });
                loader.loadAd(YandexInitManager.getInstance().buildAdRequest(placementId, bidPayload));
            }

            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }
        });
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBidRequestInfoListener listener) {
        placementId = ATInitMediation.getStringFromMap(serviceExtras, StringDecoder.d(2985));
        YandexInitManager.getInstance().fetchBidRequestInfo(context, serviceExtras, localExtras, 3, listener);
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null;
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd == null) {
            return;
        }
        interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("", adError.getDescription());
                }
            }

            @Override
            public void onAdDismissed() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }

            @Override
            public void onAdClicked() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdImpression(ImpressionData impressionData) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }
        });
        interstitialAd.show(activity);
    }

    @Override
    public void destory() {
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(null);
            interstitialAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return YandexInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YandexInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return YandexInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return YandexInitManager.getInstance().getAdapterBridgeVersion();
    }
}
