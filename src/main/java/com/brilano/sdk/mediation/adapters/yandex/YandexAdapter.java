package com.brilano.sdk.mediation.adapters.yandex;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAdapter;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import java.util.Map;

/**
 * Yandex's native adapter (format 0 of the splash adapter's map): after the shared start it loads
 * a native ad for the placement's ad unit and hands it back as a YandexNativeAd.
 */
public class YandexAdapter extends CustomNativeAdapter {
    private String placementId = "";
    private YandexNativeAd nativeAd;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        final Context appContext = context.getApplicationContext();
        placementId = ATInitMediation.getStringFromMap(serviceExtras, StringDecoder.d(2985));
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", StringDecoder.d(6395));
            return;
        }
        YandexInitManager.getInstance().initSDK(appContext, serviceExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                NativeAdLoader loader = new NativeAdLoader(appContext);
                loader.setNativeAdLoadListener(new NativeAdLoadListener() {
                    @Override
                    public void onAdLoaded(NativeAd ad) {
                        nativeAd = new YandexNativeAd(ad);
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded(nativeAd);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(AdRequestError error) {
                        notifyATLoadFail(error.getCode() + "", error.getDescription());
                    }
                });
                loader.loadAd(new NativeAdRequestConfiguration(placementId));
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
        YandexInitManager.getInstance().fetchBidRequestInfo(context, serviceExtras, localExtras, 0, listener);
    }

    @Override
    public void destory() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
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
