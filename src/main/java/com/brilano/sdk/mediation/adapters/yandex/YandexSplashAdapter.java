/*
 * Adapts the Yandex app-open ad to the mediation splash contract. loadCustomNetworkAd reads the
 * placement and ad-unit ids from serviceExtras and initializes the SDK through YandexInitManager.
 * Only after that succeeds does it build an AppOpenAdLoader, whose listener stores the loaded
 * AppOpenAd in a field and reports a cache load. show, isAdReady and destory all work on that
 * field, so show only succeeds after a load has completed and before destory clears it.
 */
package com.brilano.sdk.mediation.adapters.yandex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashAdapter;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.HashMap;
import java.util.Map;

public class YandexSplashAdapter extends CustomSplashAdapter {

    /**
     * Set only by the loader's onAdLoaded callback; null means nothing is loaded yet or destory
     * has run.
     */
    AppOpenAd appOpenAd;
    /**
     * Overwritten by both getBidRequestInfo and loadCustomNetworkAd; stays empty until one of them
     * runs.
     */
    String placementId = "";
    /**
     * Read during load and passed with placementId to buildAdRequest; unlike placementId it is not
     * checked for emptiness.
     */
    private String adUnitId = "";

    @Override
    public int baseOnAdapterBridgeVersion() {
        return YandexInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void destory() {
        if (appOpenAd != null) {
            // Detaches the event listener before dropping the reference, so a late SDK callback
            // cannot reach this adapter's impression listener.
            appOpenAd.setAdEventListener(null);
            appOpenAd = null;
        }
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBidRequestInfoListener bidRequestInfoListener) {
        // Records the placement id so getNetworkPlacementId can report it during bidding;
        // collecting the bid info itself is left to the init manager.
        placementId = ATInitMediation.getStringFromMap(serviceExtras, StringDecoder.d(2985));
        YandexInitManager.getInstance().fetchBidRequestInfo(context, serviceExtras, localExtras, 5, bidRequestInfoListener);
    }

    @Override
    public Map<Integer, Class<? extends ATBaseAdAdapter>> getFormatAdapterMap() {
        // Returns a fresh map with exactly two entries, keys 0 and 3, pointing at the sibling
        // Yandex adapter classes.
        Map<Integer, Class<? extends ATBaseAdAdapter>> adapterMap = new HashMap<Integer, Class<? extends ATBaseAdAdapter>>();
        adapterMap.put(0, YandexAdapter.class);
        adapterMap.put(3, YandexInterstitialAdapter.class);
        return adapterMap;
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
    public boolean isAdReady() {
        // True only while a loaded ad is held; there is no expiry check.
        return appOpenAd != null;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        // The application context is used for both SDK init and the loader, rather than the
        // caller's context, which may be an Activity.
        final Context appContext = context.getApplicationContext();
        placementId = ATInitMediation.getStringFromMap(serviceExtras, StringDecoder.d(2985));
        // A missing or empty placement id fails at once with an empty error code, before the SDK
        // is initialized.
        if (TextUtils.isEmpty(placementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", StringDecoder.d(6395));
            }
            return;
        }

        adUnitId = ATInitMediation.getStringFromMap(serviceExtras, StringDecoder.d(6396));

        // If init fails, its message is passed on unchanged with an empty code.
        YandexInitManager.getInstance().initSDK(appContext, serviceExtras, new MediationInitCallback() {
            @Override
            public void onFail(String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", message);
                }
            }

            @Override
            public void onSuccess() {
                // Catching Throwable means any error while building the loader or request becomes
                // a load error with its message appended, instead of propagating into the init
                // callback.
                try {
                    final AppOpenAdLoader appOpenAdLoader = new AppOpenAdLoader(appContext);
                    appOpenAdLoader.setAdLoadListener(new AppOpenAdLoadListener() {
                        @Override
                        public void onAdFailedToLoad(AdRequestError adRequestError) {
                            if (mLoadListener != null) {
                                // The numeric Yandex code is turned into a string, e.g. code 2
                                // becomes "2".
                                mLoadListener.onAdLoadError(adRequestError.getCode() + "", adRequestError.getDescription());
                            }
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd appOpenAd) {
                            // The qualified this is needed because the callback parameter shadows
                            // the field.
                            YandexSplashAdapter.this.appOpenAd = appOpenAd;

                            if (mLoadListener != null) {
                                mLoadListener.onAdCacheLoaded();
                            }

                        }
                    });
                    appOpenAdLoader.loadAd(YandexInitManager.getInstance().buildAdRequest(placementId, adUnitId));
                } catch (Throwable e) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", StringDecoder.d(6393) + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean result, boolean isEUTraffic) {
        return YandexInitManager.getInstance().setUserDataConsent(context, result, isEUTraffic);
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        if (activity == null) {
            // The same dismiss type is set in every failure branch, and each failure is followed
            // by a dismiss so the splash flow is closed.
            mDismissType = 99;
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode(StringDecoder.d(6394), "", StringDecoder.d(6397)));
                mImpressionListener.onSplashAdDismiss();
            }
            return;
        }

        if (appOpenAd != null) {

            // Only impression and show failure are forwarded; shown, dismissed and clicked do
            // nothing, so clicks and dismissals after a successful show are not reported from
            // here.
            AppOpenAdEventListener appOpenAdEventListener = new AppOpenAdEventListener() {
                @Override
                public void onAdShown() {
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    mDismissType = 99;
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode(StringDecoder.d(6394), "", adError.getDescription()));
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onAdDismissed() {
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdImpression(ImpressionData impressionData) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdShow();
                    }
                }
            };

            if (appOpenAd != null) {
                // The listener is attached before show so that callbacks raised by show reach it.
                appOpenAd.setAdEventListener(appOpenAdEventListener);
            }
            appOpenAd.show(activity);

        } else {
            // Showing with no loaded ad reports the same failure-and-dismiss pair as a null
            // activity, with a different message.
            mDismissType = 99;
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode(StringDecoder.d(6394), "", StringDecoder.d(6398)));
                mImpressionListener.onSplashAdDismiss();
            }
        }
    }

}
