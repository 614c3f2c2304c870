/*
 * Wraps a BidMachine rewarded ad for the mediation framework's reward-video slot. A load first
 * clears any previous ad and reads the placement id from the server extras. It then initializes
 * the network through the shared BmaInitManager singleton, and only on init success builds and
 * loads a RewardedAd, adding a bid payload when one is present. One listener object turns SDK
 * callbacks into load and impression listener events and sets the ready flag that isAdReady reads.
 * show registers that listener with BmaInitManager under a key made from the placement id and the
 * ad's hash code, and destory removes it with the same key.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import io.bidmachine.IAd;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedListener;
import io.bidmachine.rewarded.RewardedRequest;
import io.bidmachine.utils.BMError;

import java.util.Map;

public class BmaRewardAdapter extends CustomRewardVideoAdapter {
    public static final String TAG = BmaRewardAdapter.class.getSimpleName();

    private RewardedAd rewardedAd;
    private String placementId;
    /**
     * Set true only by onAdLoaded, and cleared on expiry, close, each new load and destroy.
     */
    private boolean ready;

    /**
     * One listener instance is reused across loads; destory detaches it from the old ad before a
     * new ad is created.
     */
    RewardedListener rewardedListener = new RewardedListener() {
        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            ready = true;
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(RewardedAd rewardedAd, BMError bmError) {
            if (mLoadListener != null) {
                // The SDK's numeric error code is turned into a string because the framework
                // listener takes string codes.
                mLoadListener.onAdLoadError(String.valueOf(bmError.getCode()), bmError.getMessage());
            }

        }

        @Override
        public void onAdImpression(RewardedAd rewardedAd) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }

        }

        @Override
        public void onAdShowFailed(RewardedAd rewardedAd, BMError bmError) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(bmError.getCode()), bmError.getMessage());
            }
        }

        @Override
        public void onAdClicked(RewardedAd rewardedAd) {

        }

        @Override
        public void onAdExpired(RewardedAd rewardedAd) {
            ready = false;

        }

        @Override
        public void onAdRewarded(RewardedAd rewardedAd) {
            // Play-end is reported before the reward, so the framework sees playback finish first.
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }
            if (mImpressionListener != null) {
                mImpressionListener.onReward();
            }
        }

        @Override
        public void onAdClosed(RewardedAd rewardedAd, boolean finished) {
            // Clearing ready on close keeps a shown ad from being reported as ready again.
            ready = false;
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdClosed();
            }
        }

        // Clicks are not forwarded to any listener in either onAdClicked overload.
        @Override
        public void onAdClicked(IAd iAd) {

        }
    };

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Clearing runs before placementId is overwritten, because the removal key is built from
        // the current placement id and ad hash code.
        destory();
        placementId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(2985));
        // A missing placement id or null context fails at once with an empty error code, and init
        // is never attempted.
        if (TextUtils.isEmpty(placementId) || context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", StringDecoder.decode(32221));
            }
            return;
        }

        // The application context is passed to init and to the ad, so neither keeps a reference to
        // the caller's context.
        Context ctx = context.getApplicationContext();
        BmaInitManager.getInstance().initSDK(ctx, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // Loading starts only from the init success callback; an init failure passes the
                // init manager's message on with an empty code.
                loadRewardedAd(ctx, serverExtras);
            }

            @Override
            public void onFail(String error) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", error);
                }
            }
        });
    }

    private void loadRewardedAd(Context ctx, Map<String, Object> serverExtras) {
        try {
            // Reset before the new ad exists, so isAdReady stays false for the whole load.
            ready = false;
            rewardedAd = new RewardedAd(ctx);
            // The listener is attached before load so the load result callbacks reach it.
            rewardedAd.setListener(rewardedListener);

            RewardedRequest.Builder builder = new RewardedRequest.Builder().setPlacementId(placementId);

            // A non-empty payload makes this a bid-based request; otherwise only the placement id
            // is sent.
            String payload = BmaInitManager.getInstance().extractBidPayload(serverExtras);
            if (!TextUtils.isEmpty(payload)) {
                builder.setBidPayload(payload);
            }

            rewardedAd.load(builder.build());

        } catch (Exception e) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", StringDecoder.decode(32220) + e.getMessage());
            }
        }
    }

    @Override
    public boolean isAdReady() {
        // Both checks are needed, since destory nulls the ad and a load in progress leaves ready
        // false.
        return rewardedAd != null && ready;
    }

    @Override
    public void show(final Activity activity) {
        try {
            // The key must be built exactly as in destory, or the registration would never be
            // removed.
            if (rewardedAd != null && !TextUtils.isEmpty(placementId)) {
                BmaInitManager.getInstance().addListenerObject(placementId + StringDecoder.decode(638) + rewardedAd.hashCode(), rewardedListener);
            }

            if (rewardedAd != null) {
                rewardedAd.isExpired();
                rewardedAd.canShow();
                // show is called only when the ad is unexpired and showable; otherwise a play
                // failure is reported instead.
                if (!rewardedAd.isExpired() && rewardedAd.canShow()) {
                    rewardedAd.show();

                } else {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayFailed("", StringDecoder.decode(86969));

                    }
                }
            } else {
                // Reached when no ad was loaded or it was already destroyed.
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("", StringDecoder.decode(86970));
                }
            }
        } catch (Exception e) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", StringDecoder.decode(86971) + e.getMessage());
            }
        }
    }

    @Override
    public void destory() {
        // Runs before rewardedAd is nulled, because the key needs the ad's hash code.
        if (rewardedAd != null && !TextUtils.isEmpty(placementId)) {
            BmaInitManager.getInstance().removeListenerObject(placementId + StringDecoder.decode(638) + rewardedAd.hashCode());
        }

        if (rewardedAd != null) {
            // The listener is detached before destroy so the released ad sends no more callbacks
            // here.
            rewardedAd.setListener(null);
            rewardedAd.destroy();
            rewardedAd = null;
        }
        ready = false;

    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return BmaInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return BmaInitManager.getInstance().getNetworkName();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isEUTraffic, boolean hasConsent) {
        return BmaInitManager.getInstance().setUserDataConsent(context, isEUTraffic, hasConsent);
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return BmaInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serve, Map<String, Object> local, ATBidRequestInfoListener listener) {
        BmaInitManager.getInstance().requestBidInfo(context, serve, 1, listener);
    }
}
