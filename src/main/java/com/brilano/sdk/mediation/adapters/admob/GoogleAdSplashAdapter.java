/*
 * Loads and shows a Google Mobile Ads app-open ad as a splash ad for the mediation layer. A load
 * first checks the context and the placement id from the server extras, then asks the shared
 * AdMobInitManager to initialize the SDK, and only on success builds a request and calls the SDK
 * load on the main thread. The load callback stores the returned AppOpenAd, which isAdReady and
 * show both depend on, so show must follow a successful load. Show attaches a full-screen callback
 * that reports show and dismiss to the manager and forwards them to the impression listener.
 */
package com.brilano.sdk.mediation.adapters.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.SigL360;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashAdapter;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashEventListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Each instance handles one ad: placementId, adMode and the loaded AppOpenAd are set during a load
 * and read later by show and by the posted load runnable.
 */
public class GoogleAdSplashAdapter extends CustomSplashAdapter {

    private static final String LOG_TAG = "GoogleAdSplashAdapter";
    /**
     * Both SDK callbacks are held as fields and cleared in destory.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;

    /**
     * Starts empty, so getNetworkPlacementId returns an empty string rather than null before any
     * load.
     */
    private String placementId = "";
    private AppOpenAd appOpenAd;
    private Bundle extras = new Bundle();
    /**
     * Filled with the load's ResponseInfo under a fixed key and returned as-is by
     * getNetworkInfoMap.
     */
    private Map<String, Object> networkInfoMap = new HashMap<>();

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, final Map<String, Object> localExtras) {
        // A null context fails the load through the base class before any extras are read.
        if (context == null) {
            notifyATLoadFail("", SigL360.d(71464));
            return;
        }
        placementId = ATInitMediation.getStringFromMap(serverExtras, SigL360.d(2985));
        // An empty or null placement id stops here; unlike the null-context case, it reports
        // through mLoadListener directly, and only if one is set.
        if (TextUtils.isEmpty(placementId)) {
            ATCustomLoadListener loadListener = mLoadListener;
            if (loadListener != null) {
                loadListener.onAdLoadError("", SigL360.d(58548));
            }
            return;
        }

        // The ad mode defaults to 1 when the server extras lack it; only the reflective load call
        // passes it on.
        adMode = ATInitMediation.getIntFromMap(serverExtras, SigL360.d(5418), 1);
        // The application context, not the caller's context, is handed to init and load.
        final Context appContext = context.getApplicationContext();
        // The load proceeds only from onSuccess; an init failure reports its message with an empty
        // error code.
        AdMobInitManager.getInstance().initSDK(appContext, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadAppOpenAd(appContext, serverExtras, localExtras);
            }

            @Override
            public void onFail(String msg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", msg);
                }
            }
        });
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdReady() {
        // Ready means a load callback has delivered an ad; destory resets it to not ready.
        return appOpenAd != null;
    }

    @Override
    public void show(Activity activity, ViewGroup parent) {
        // Showing without a loaded ad reports through the load-failure path and shows nothing.
        if (!isAdReady()) {
            notifyATLoadFail("", SigL360.d(71465));
            return;
        }

        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                try {
                    // Any exception from reporting is swallowed, so the dismiss still reaches the
                    // impression listener.
                    AdMobInitManager.getInstance().reportDismiss(getShowId());
                } catch (Throwable e) {
                }
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(final AdError adError) {
                String logText = SigL360.d(71463) + adError.getCode() + SigL360.d(18) + adError.getMessage();
                Log.e(SigL360.d(71460), logText);
                // dismiss type for a failed show
                mDismissType = 99;
                // A listener that receives the show failure also gets a dismiss right after it.
                if (mImpressionListener != null) {
                    CustomSplashEventListener listener = mImpressionListener;
                    // The SDK's integer error code is turned into a string and wrapped, with the
                    // SDK message, in an ErrorCode.
                    listener.onSplashAdShowFail(ErrorCode.getErrorCode(SigL360.d(6394), "" + adError.getCode(), adError.getMessage()));
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                try {
                    if (appOpenAd != null) {
                        // Reporting needs the ad instance, so it is skipped if destory cleared the
                        // ad before this callback ran.
                        AdMobInitManager.getInstance().reportShow(getShowId(), appOpenAd);
                    }
                } catch (Throwable e) {
                }
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdClicked() {
            }
        };
        // The callback is attached before show so that the showed, failed and dismissed events
        // reach it.
        appOpenAd.setFullScreenContentCallback(fullScreenCallback);
        appOpenAd.show(activity);
    }

    @Override
    public void destory() {
        // Clears the ad so isAdReady turns false; placementId and networkInfoMap keep their
        // values.
        appOpenAd = null;
        extras = null;
        loadCallback = null;
        fullScreenCallback = null;
    }

    @Override
    public String getNetworkName() {
        return AdMobInitManager.getInstance().getGoogleAdManagerName();
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return networkInfoMap;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return AdMobInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdMobInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return AdMobInitManager.getInstance().getAdapterBridgeVersion();
    }

    private int adMode;

    /**
     * Builds the load callback and the request, then loads on the main thread, choosing between
     * the direct SDK call and a reflected method according to the manager's version check.
     */
    private void loadAppOpenAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {

                // Storing the ad here is what makes isAdReady true; the cache-loaded event is sent
                // only after the response info is recorded.
                appOpenAd = ad;
                ResponseInfo responseInfo = appOpenAd.getResponseInfo();
                if (responseInfo != null) {
                    networkInfoMap.put(SigL360.d(16794), responseInfo);
                }

                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The SDK's numeric error code becomes the string code of the failure.
                notifyATLoadFail(String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
            }
        };

        // The request is built on the calling thread, and the posted runnable captures it together
        // with the reflected method.
        final AdRequest adRequest = AdMobInitManager.getInstance().createRequestBuilder(context, serverExtras, localExtras, AdFormat.APP_OPEN_AD).build();

        final Method loadMethod = AdMobInitManager.getInstance().getAppOpenLoadMethod();
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // When the version check is false, the public four-argument load is used and
                // adMode is not passed.
                if (!AdMobInitManager.getInstance().isLowestFor2400()) {
                    AppOpenAd.load(context, placementId, adRequest, loadCallback);
                } else {
                    // older SDK: load through the reflected method, which also takes the ad mode
                    if (loadMethod != null) {
                        try {
                            // Invoked with a null receiver, as a static method; any throwable from
                            // the call is logged with the SDK version and reported as a load
                            // failure.
                            loadMethod.invoke(null, context, placementId, adRequest, adMode, loadCallback);
                        } catch (Throwable e) {
                            String errorMsg = SigL360.d(71458) + getNetworkSDKVersion() + SigL360.d(71459) + e.getMessage();
                            Log.e(SigL360.d(71460), errorMsg);
                            notifyATLoadFail("", SigL360.d(71461) + e.getMessage());
                        }
                    } else {
                        // No reflected method was found, so the load fails without calling the
                        // SDK.
                        notifyATLoadFail("", SigL360.d(71462));
                    }
                }
            }
        });
    }
}
