/*
 * Adapts Moloco rewarded interstitial ads to the mediation framework's custom rewarded-video
 * contract. A load reads two ids from the server extras and initialises the network through the
 * shared MolocoInitManager singleton. It then creates an ad object asynchronously and loads that
 * object by ad unit id, reporting each outcome through notifyATLoadFail or mLoadListener. Showing
 * forwards the network's display callbacks to mImpressionListener, so show depends on an ad
 * already stored by a load, and destory releases the ad and its callbacks. Version, name, bidding
 * and consent queries all go to MolocoInitManager.
 */
package com.brilano.sdk.mediation.adapters.moloco;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MolocoRewardedVideoAdapter extends CustomRewardVideoAdapter {

    static String logTag = "MolocoRewardedVideoAdapter";
    /**
     * Set only inside the create callback once Moloco returns an ad; null before that and after
     * destory, and isAdReady and show both check for null.
     */
    RewardedInterstitialAd rewardedAd;

    String placementId;
    String adUnitId;
    /**
     * These callbacks are stored in fields rather than only passed inline, so the adapter holds
     * references to them until destory clears them.
     */
    Function2<RewardedInterstitialAd, MolocoAdError.AdCreateError, Unit> createCallback;
    AdLoad.Listener loadListener;
    RewardedInterstitialAdShowListener showListener;

    @Override
    public int baseOnAdapterBridgeVersion() {
        return MolocoInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void destory() {
        // An exception from the SDK's destroy is swallowed so that the fields below are still
        // cleared.
        if (rewardedAd != null) {
            try {
                rewardedAd.destroy();
            } catch (Exception e) {

            }
        }
        rewardedAd = null;
        createCallback = null;
        loadListener = null;
        showListener = null;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtra, ATBidRequestInfoListener listener) {
        // The bid request info comes entirely from the shared init manager.
        MolocoInitManager.getInstance().requestBidInfo(context, serverExtras, localExtra, listener, false);
    }

    @Override
    public ATInitMediation getMediationInitManager() {
        return MolocoInitManager.getInstance();
    }

    @Override
    public String getNetworkName() {
        return MolocoInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return this.placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return MolocoInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // A created ad that is still loading reports false, because readiness also needs the SDK
        // to say it is loaded.
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {

        // The placement id is used to create the ad and the ad unit id to load it; if either is
        // null or empty, the load fails before any SDK call is made.
        placementId = ATInitMediation.getStringFromMap(serviceExtras, StringDecoder.decode(2985));
        adUnitId = ATInitMediation.getStringFromMap(serviceExtras, StringDecoder.decode(6396));
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", StringDecoder.decode(24250));
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            notifyATLoadFail("", StringDecoder.decode(24251));
            return;
        }

        // The ad is only created after initialisation succeeds; an init failure message is passed
        // through unchanged as the load error, with an empty code.
        MolocoInitManager.getInstance().initSDK(context, serviceExtras, new MediationInitCallback() {
            @Override
            public void onFail(String msg) {
                notifyATLoadFail("", msg);
            }

            @Override
            public void onSuccess() {
                loadRewardedAd();
            }
        });
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return MolocoInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public void show(Activity activity) {
        if (rewardedAd != null) {
            // A new listener is built on each show call and replaces any earlier one in the field.
            showListener = new RewardedInterstitialAdShowListener() {
                @Override
                public void onAdClicked(MolocoAd molocoAd) {

                }

                @Override
                public void onAdHidden(MolocoAd molocoAd) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onAdShowFailed(MolocoAdError molocoAdError) {
                    if (mImpressionListener != null) {
                        // The network's numeric error type code is sent as a string, alongside its
                        // description.
                        mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(molocoAdError.getErrorType().getErrorCode()), molocoAdError.getDescription());
                    }
                }

                @Override
                public void onAdShowSuccess(MolocoAd molocoAd) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayStart();
                    }
                }

                @Override
                public void onRewardedVideoCompleted(MolocoAd molocoAd) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                    }
                }

                // This deprecated start callback is ignored; play start is reported from
                // onAdShowSuccess instead.
                @Override
                @Deprecated
                public void onRewardedVideoStarted(MolocoAd molocoAd) {
                }

                @Override
                public void onUserRewarded(MolocoAd molocoAd) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onReward();
                    }
                }
            };

            // Only an exception thrown synchronously by show is caught here, and it is reported as
            // a play failure with an empty code.
            try {
                rewardedAd.show(showListener);
            } catch (Exception e) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("", e.getMessage());
                }
            }
        } else {
            // With no created ad, show reports a play failure to the impression listener instead
            // of throwing.
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", StringDecoder.decode(86987));
            }
        }
    }

    /**
     * Loading has two asynchronous stages, creating the ad and then loading it, and success is
     * only reported after the second stage.
     */
    private void loadRewardedAd() {
        createCallback = new Function2<RewardedInterstitialAd, MolocoAdError.AdCreateError, Unit>() {
            @Override
            public Unit invoke(RewardedInterstitialAd ad, MolocoAdError.AdCreateError error) {
                // When the ad is null the load fails with a fixed message, and the error argument
                // is not read.
                if (ad == null) {
                    notifyATLoadFail("", StringDecoder.decode(86984));
                } else {
                    // The ad is stored before it is loaded, so isAdReady can poll it while loading
                    // is still in progress.
                    rewardedAd = ad;
                    loadListener = new AdLoad.Listener() {
                        @Override
                        public void onAdLoadFailed(MolocoAdError molocoAdError) {
                            notifyATLoadFail(String.valueOf(molocoAdError.getErrorType().getErrorCode()), molocoAdError.getDescription());
                        }

                        @Override
                        public void onAdLoadSuccess(MolocoAd molocoAd) {
                            if (mLoadListener != null) {
                                // A missing framework load listener is skipped silently, while
                                // failures still go through notifyATLoadFail.
                                mLoadListener.onAdCacheLoaded();
                            }
                        }
                    };

                    try {
                        rewardedAd.load(adUnitId, loadListener);
                    } catch (Exception e) {
                        notifyATLoadFail("", StringDecoder.decode(86985) + e.getMessage());
                    }
                }
                // A Kotlin Function2 declared to return Unit must return the Unit singleton when
                // implemented from Java.
                return Unit.INSTANCE;
            }
        };

        try {
            // The mediation info from the init manager goes along with the placement id, and this
            // catch only covers exceptions thrown before the asynchronous callback runs.
            Moloco.createRewardedInterstitial(MolocoInitManager.getInstance().getMediationInfo(), placementId, "", createCallback);
        } catch (Exception e) {
            notifyATLoadFail("", StringDecoder.decode(86986) + e.getMessage());
        }
    }

}
