/*
 * Loads and shows one Kwai interstitial per adapter instance, either as a plain waterfall load or
 * as a client-side bid. A load checks the placement id and waits for KwaiInitManager to start the
 * SDK. It then builds a loader whose load listener stores the ad and reports through
 * KwaiInitManager.notifyAdLoadSuccess. The loader's show listener forwards show, click, close and
 * show-failure events to the inherited impression listener. biddingMode, set by
 * startBiddingRequest before the shared load path, decides whether the result goes to the bidding
 * listener or the load listener.
 */
package com.brilano.sdk.mediation.adapters.kwai;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader;
import com.brilano.sdk.core.api.ATBiddingListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialEventListener;

import java.util.Map;

public class KwaiInterstitialAdapter extends CustomInterstitialAdapter {
    /**
     * Created on each doLoadAd call and released by destory; it holds the loader that issued the
     * current request.
     */
    private IKwaiAdLoader<KwaiInterstitialAdRequest> adLoader;
    /**
     * Set only when the load listener reports success; show and isAdReady depend on it.
     */
    private KwaiInterstitialAd interstitialAd;
    private String placementId;
    /**
     * Read from the server extras on each load. It is sent with the request only in bidding mode
     * and only when above zero.
     */
    private double bidPrice;
    /**
     * Set by startBiddingRequest and never reset here, so an instance used for bidding keeps
     * sending results to the bidding listener.
     */
    private boolean biddingMode;

    @Override
    public int baseOnAdapterBridgeVersion() {
        return KwaiInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void destory() {
        // Releasing the loader and dropping both references makes isAdReady false, and a later
        // show then reports a video error.
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return KwaiInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return KwaiInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void loadCustomNetworkAd(final Context contextObject, final Map<String, Object> serverExtras,
                                    Map<String, Object> localExtras) {
        placementId =
                ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(44274));
        bidPrice = ATInitMediation.getDoubleFromMap(serverExtras, StringDecoder.decode(44309));
        // A missing or empty placement id fails the load before the SDK is touched.
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", StringDecoder.decode(50796));
            return;
        }
        // The callback may run at once if the SDK is already initialized, or later when the queued
        // init finishes; in both cases the load continues in doLoadAd.
        KwaiInitManager.getInstance().initSDK(contextObject, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadAdWithParams(KwaiInterstitialAdapter.this, serverExtras);
            }

            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }
        });
    }

    private void doLoadAd(final Map<String, Object> serverExtras) {
        KwaiAdLoaderManager adLoaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
        // A null loader manager is reported as a load failure instead of being dereferenced.
        if (adLoaderManager != null) {
            KwaiInterstitialAdConfig.Builder adConfigBuilder =
                    new KwaiInterstitialAdConfig.Builder(new AdLoadListener<KwaiInterstitialAd>() {
                        @Override
                        public void onAdLoadStart(String s) {
                        }

                        @Override
                        public void onAdLoadSuccess(String s, KwaiInterstitialAd adObject) {
                            KwaiInterstitialAdapter.handleAdLoaded(KwaiInterstitialAdapter.this, adObject);
                        }

                        @Override
                        public void onAdLoadFailed(String s, KwaiError kwaiError) {
                            // The SDK error code is passed as decimal text, so code 3 becomes "3",
                            // alongside the SDK's message.
                            KwaiInterstitialAdapter.this.notifyATLoadFail(String.valueOf(kwaiError.getCode()),
                                    kwaiError.getMsg());
                        }
                    });
            // Assigned on the builder before build(), so the built config carries these show
            // callbacks.
            adConfigBuilder.adShowListener = new IKwaiInterstitialAdListener() {
                @Override
                public void onAdShow() {
                    if (getShowListener(KwaiInterstitialAdapter.this) != null) {
                        getShowNotifier(KwaiInterstitialAdapter.this).onInterstitialAdShow();
                    }
                }

                @Override
                public void onAdPlayComplete() {
                }

                @Override
                public void onAdShowFailed(KwaiError kwaiError) {
                    // Each callback checks the impression listener first, so events that arrive
                    // with no listener set are dropped.
                    if (getVideoErrorListener(KwaiInterstitialAdapter.this) != null) {
                        getVideoErrorNotifier(KwaiInterstitialAdapter.this).onInterstitialAdVideoError(String.valueOf(kwaiError.getCode()), kwaiError.getMsg());
                    }
                }

                @Override
                public void onAdClick() {
                    if (getClickListener(KwaiInterstitialAdapter.this) != null) {
                        getClickNotifier(KwaiInterstitialAdapter.this).onInterstitialAdClicked();
                    }
                }

                @Override
                public void onAdClose() {
                    if (getCloseListener(KwaiInterstitialAdapter.this) != null) {
                        getCloseNotifier(KwaiInterstitialAdapter.this).onInterstitialAdClose();
                    }
                }
            };
            adLoader = adLoaderManager.buildInterstitialAdLoader(adConfigBuilder.build());
            KwaiInterstitialAdRequest request = new KwaiInterstitialAdRequest(placementId, 0);
            // In bidding mode with a bid price of 1.2, the two extra entries carry "1.2" and a
            // fixed value. With a price of 0, or in waterfall mode, both are left out.
            if (biddingMode && bidPrice > 0) {
                request.extraParams.put(StringDecoder.decode(15288), String.valueOf(bidPrice));
                request.extraParams.put(StringDecoder.decode(15289), StringDecoder.decode(3343));
            }
            // The shared extras from KwaiInitManager go into the same map after the bid entries.
            KwaiInitManager.getInstance().addRequestExtras(request.extraParams, serverExtras);
            adLoader.loadAd(request);
        } else {
            notifyATLoadFail("", StringDecoder.decode(50795));
        }
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd != null) {
            try {
                // Any Throwable from show becomes a video error with its message appended, instead
                // of reaching the caller.
                interstitialAd.show(activity);
            } catch (Throwable th) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("", StringDecoder.decode(50797) + th.getMessage());
                }
            }
        } else {
            // Calling show before a successful load reports a video error, if a listener is set.
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", StringDecoder.decode(50798));
            }
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener requestCallbackInterface) {
        // The flag must be set before the shared load path runs, so that notifyAdLoadSuccess sends
        // the result to the bidding listener. The method always returns true; the outcome arrives
        // later through that listener.
        biddingMode = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);
        return true;
    }

    private void onAdLoaded(KwaiInterstitialAd adObject) {
        // The ad is stored before notifying, so a listener that reacts to the result already sees
        // isAdReady reflect this ad.
        interstitialAd = adObject;
        KwaiInitManager.getInstance().notifyAdLoadSuccess(biddingMode, interstitialAd,
                mLoadListener, mBiddingListener);
    }

    private static void handleAdLoaded(KwaiInterstitialAdapter adapter, KwaiInterstitialAd adObject) {
        adapter.onAdLoaded(adObject);
    }

    private static void loadAdWithParams(KwaiInterstitialAdapter adapter, Map<String, Object> serverExtras) {
        adapter.doLoadAd(serverExtras);
    }

    /**
     * Each of these accessors returns the same inherited mImpressListener, so every null check and
     * the call after it read the same field.
     */
    private static CustomInterstitialEventListener getShowListener(KwaiInterstitialAdapter adapter) {
        return adapter.mImpressListener;
    }

    private static CustomInterstitialEventListener getShowNotifier(KwaiInterstitialAdapter adapter) {
        return adapter.mImpressListener;
    }

    private static CustomInterstitialEventListener getVideoErrorListener(KwaiInterstitialAdapter adapter) {
        return adapter.mImpressListener;
    }

    private static CustomInterstitialEventListener getVideoErrorNotifier(KwaiInterstitialAdapter adapter) {
        return adapter.mImpressListener;
    }

    private static CustomInterstitialEventListener getClickListener(KwaiInterstitialAdapter adapter) {
        return adapter.mImpressListener;
    }

    private static CustomInterstitialEventListener getClickNotifier(KwaiInterstitialAdapter adapter) {
        return adapter.mImpressListener;
    }

    private static CustomInterstitialEventListener getCloseListener(KwaiInterstitialAdapter adapter) {
        return adapter.mImpressListener;
    }

    private static CustomInterstitialEventListener getCloseNotifier(KwaiInterstitialAdapter adapter) {
        return adapter.mImpressListener;
    }
}
