/*
 * Adapts Kwai rewarded-video ads to the mediation core's CustomRewardVideoAdapter contract. A
 * load, whether direct or started by startBiddingRequest, reads the placement id and bid price
 * from serverExtras and waits for KwaiInitManager.initSDK to succeed. requestRewardAd then builds
 * a loader: its load callback stores the returned ad, and its show listener forwards playback
 * events to mImpressionListener. show and isAdReady work only on the ad held in rewardAd, so a
 * load must succeed before either is useful; destory drops the loader and the ad.
 */
package com.brilano.sdk.mediation.adapters.kwai;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;
import com.kwai.network.sdk.loader.common.KwaiAdRequest;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader;
import com.brilano.sdk.core.api.ATBiddingListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;

public class KwaiRewardedVideoAdapter extends CustomRewardVideoAdapter {

    /**
     * Set on every load from serverExtras; an empty value ends the load before any SDK init.
     */
    private String placementId;
    /**
     * Read on every load but sent to Kwai only for bidding loads with a positive value.
     */
    private double bidPrice;
    /**
     * Built anew by each requestRewardAd call and kept so destory can release it.
     */
    private IKwaiAdLoader<KwaiRewardAdRequest> rewardAdLoader;
    /**
     * Assigned only in onAdLoadSuccess, so it stays null until a load succeeds.
     */
    private KwaiRewardAd rewardAd;

    /**
     * Only ever set to true here and never cleared, so once bidding starts every later load on
     * this adapter reports as a bid and may carry the bid price.
     */
    private boolean biddingRequested;

    @Override
    public int baseOnAdapterBridgeVersion() {
        return KwaiInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void destory() {
        // The loader is released before the reference is dropped so its SDK resources are freed;
        // clearing rewardAd makes isAdReady return false afterward.
        if (rewardAdLoader != null) {
            rewardAdLoader.release();
            rewardAdLoader = null;
        }
        if (rewardAd != null) {
            rewardAd = null;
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
        // Both a loaded ad and the SDK's own readiness check are required.
        return rewardAd != null && rewardAd.isReady();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Both values come from serverExtras under decoded keys; localExtras is not consulted.
        placementId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(44274));
        bidPrice = ATInitMediation.getDoubleFromMap(serverExtras, StringDecoder.decode(44309));
        // A missing placement fails at once with an empty error code and never starts SDK init.
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", StringDecoder.decode(50796));
            return;
        }
        // The ad request runs only from the init success callback; an init failure message is
        // passed straight through as the load failure.
        KwaiInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                requestRewardAd(serverExtras);
            }

            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }
        });
    }

    @Override
    public void show(Activity activity) {
        if (rewardAd != null) {
            // An exception from the SDK's show becomes a play-failed event with its message
            // appended, instead of reaching the caller.
            try {
                rewardAd.show(activity);
            } catch (Throwable e) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("", StringDecoder.decode(50797) + e.getMessage());
                }
            }
        } else {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", StringDecoder.decode(102672));
            }
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // The flag must be set before the shared load path runs, because requestRewardAd and the
        // success callback both read it; returning true means the request has started, and the
        // result arrives later through mBiddingListener.
        biddingRequested = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    private void requestRewardAd(Map<String, Object> serverExtras) {
        KwaiAdLoaderManager kwaiAdLoaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
        // A null manager ends the request with a load failure in the else branch.
        if (kwaiAdLoaderManager != null) {
            KwaiRewardAdConfig.Builder builder = new KwaiRewardAdConfig.Builder(new AdLoadListener<KwaiRewardAd>() {

                @Override
                public void onAdLoadStart(String s) {

                }

                @Override
                public void onAdLoadSuccess(String s, KwaiRewardAd kwaiRewardAd) {
                    // The ad is stored before notifying, so isAdReady already holds once listeners
                    // hear of the success.
                    rewardAd = kwaiRewardAd;
                    KwaiInitManager.getInstance().notifyAdLoadSuccess(biddingRequested, kwaiRewardAd, mLoadListener, mBiddingListener);
                }


                @Override
                public void onAdLoadFailed(String s, KwaiError kwaiError) {
                    // The Kwai error code is converted to a string to fit the core failure API.
                    notifyATLoadFail(String.valueOf(kwaiError.getCode()), kwaiError.getMsg());
                }
            });
            // Each callback checks mImpressionListener for null and otherwise ignores the event.
            IKwaiRewardAdListener listener = new IKwaiRewardAdListener() {

                @Override
                public void onAdShow() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayStart();
                    }
                }

                @Override
                public void onAdClose() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onAdPlayComplete() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                    }
                }

                @Override
                public void onAdClick() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayClicked();
                    }
                }

                @Override
                public void onRewardEarned() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onReward();
                    }
                }

                @Override
                public void onAdShowFailed(KwaiError kwaiError) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(kwaiError.getCode()), kwaiError.getMsg());
                    }
                }
            };
            // The show listener must be attached before build so ads from this loader report to
            // it.
            builder.adShowListener = listener;
            rewardAdLoader = kwaiAdLoaderManager.buildRewardAdLoader(builder.build());
            KwaiAdRequest kwaiAdRequest = new KwaiRewardAdRequest(placementId, 0);
            // Bidding loads pass the bid price along with the request
            if (biddingRequested && bidPrice > 0) {
                // A bid price of 1.5, for example, is sent as the string "1.5"; a bid price of 0
                // is never sent, even for a bid.
                kwaiAdRequest.extraParams.put(StringDecoder.decode(15288), String.valueOf(bidPrice));
                kwaiAdRequest.extraParams.put(StringDecoder.decode(15289), StringDecoder.decode(3343));
            }
            // This entry is added to every request, bidding or not, as the string "2".
            kwaiAdRequest.extraParams.put(StringDecoder.decode(15255), String.valueOf(0x02));
            // KwaiInitManager merges further serverExtras entries into the same map before the
            // load is sent.
            KwaiInitManager.getInstance().addRequestExtras(kwaiAdRequest.extraParams, serverExtras);
            ((IKwaiAdLoader) rewardAdLoader).loadAd(kwaiAdRequest);
        } else {
            notifyATLoadFail("", StringDecoder.decode(50795));
        }
    }


}
