/*
 * Loads and shows a BidMachine interstitial for the mediation framework. loadCustomNetworkAd
 * checks the placement id and context and has the shared BmaInitManager initialize the SDK. loadAd
 * then builds a request, adding the bid payload when present, and starts loading. One
 * interstitialListener turns BidMachine events into load and impression listener calls and keeps
 * adReady. show stores that listener in the manager under a key made of the placement id and the
 * ad's hash code, and destory removes the same key before destroying the ad.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;

import io.bidmachine.IAd;
import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialListener;
import io.bidmachine.interstitial.InterstitialRequest;
import io.bidmachine.utils.BMError;

import java.util.Map;

/**
 * BidMachine插屏广告适配器。
 * 封装 BidMachine 的 InterstitialAd 加载、展示和回调。
 */
public class BmaInterstitialAdapter extends CustomInterstitialAdapter {

    public static final String TAG = BmaInterstitialAdapter.class.getSimpleName();

    /**
     * Replaced on every load; null before the first load and after destory.
     */
    private InterstitialAd interstitialAd;
    private String placementId;
    /**
     * True only from onAdLoaded until the next load, an expiry or destory.
     */
    private boolean adReady;

    @Override
    public void destory() {
        // The key must match the one show built, so it is removed before interstitialAd is cleared
        // and its hash code is lost.
        if (interstitialAd != null && !TextUtils.isEmpty(placementId)) {
            BmaInitManager bmaInitManager = BmaInitManager.getInstance();
            bmaInitManager.removeListenerObject(placementId + StringDecoder.decode(638) + interstitialAd.hashCode());
        }

        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
        adReady = false;
    }

    @Override
    public String getNetworkName() {
        return BmaInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return BmaInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null && adReady;
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return BmaInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBidRequestInfoListener bidRequestInfoListener) {
        BmaInitManager bmaInitManager = BmaInitManager.getInstance();
        // Placement type 3 is the value resolveAdsFormat maps to AdsFormat.Interstitial.
        bmaInitManager.requestBidInfo(context, serverExtra, 3, bidRequestInfoListener);
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean consent, boolean eu) {
        BmaInitManager bmaInitManager = BmaInitManager.getInstance();
        return bmaInitManager.setUserDataConsent(context, consent, eu);
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        placementId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode(2985));

        // A missing placement id or context reports a load error with an empty code before the SDK
        // is touched.
        if (TextUtils.isEmpty(placementId) || context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", StringDecoder.decode(32221));
            }
            return;
        }

        final Context rawContext = context.getApplicationContext();
        BmaInitManager bmaInitManager = BmaInitManager.getInstance();
        // onSuccess runs at once when the SDK is already initialized, and otherwise later on the
        // manager's thread pool, so loadAd may run off the caller's thread.
        bmaInitManager.initSDK(rawContext, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadAd(rawContext, serverExtra);
            }

            @Override
            public void onFail(String message) {
                if (mLoadListener != null) {
                    // The message is the one notifyInitResult built from its code, separator and
                    // text.
                    mLoadListener.onAdLoadError("", message);
                }
            }
        });
    }

    private void loadAd(Context context, Map<String, Object> serverExtra) {
        try {
            // Each load clears readiness and creates a new ad; the listener is attached before
            // load so load results are received.
            adReady = false;
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setListener(interstitialListener);

            InterstitialRequest.Builder requestBuilder = new InterstitialRequest.Builder()
                    .setPlacementId(placementId);

            BmaInitManager bmaInitManager = BmaInitManager.getInstance();
            String bidPayload = bmaInitManager.extractBidPayload(serverExtra);
            // An empty payload leaves a plain placement request.
            if (!TextUtils.isEmpty(bidPayload)) {
                requestBuilder.setBidPayload(bidPayload);
            }

            InterstitialRequest interstitialRequest = requestBuilder.build();
            interstitialAd.load(interstitialRequest);
        } catch (Exception e) {
            // Failures while building or starting the request are reported with a StringDecoder
            // prefix and the exception message.
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", StringDecoder.decode(32220) + e.getMessage());
            }
        }
    }

    /**
     * A single instance serves every load; its callbacks ignore the ad argument and act on this
     * adapter's fields and listeners.
     */
    InterstitialListener interstitialListener = new InterstitialListener() {

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // Set before notifying, so isAdReady already returns true inside onAdCacheLoaded.
            adReady = true;
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(InterstitialAd interstitialAd, BMError bmError) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(bmError.getCode()), bmError.getMessage());
            }
        }

        @Override
        public void onAdShowFailed(InterstitialAd interstitialAd, BMError bmError) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError(String.valueOf(bmError.getCode()), bmError.getMessage());
            }
        }

        @Override
        public void onAdImpression(InterstitialAd interstitialAd) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoStart();
            }
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }
        }

        // Clicks are not forwarded to any listener.
        @Override
        public void onAdClicked(IAd iAd) {

        }

        public void onAdClicked(InterstitialAd interstitialAd) {
        }

        @Override
        public void onAdExpired(InterstitialAd interstitialAd) {
            // Expiry only clears readiness; no listener is told.
            adReady = false;
        }

        @Override
        public void onAdClosed(InterstitialAd interstitialAd, boolean finished) {
            // The finished flag is ignored; close is forwarded either way.
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }
    };

    @Override
    public void show(Activity activity) {
        try {
            if (interstitialAd != null && !TextUtils.isEmpty(placementId)) {
                BmaInitManager bmaInitManager = BmaInitManager.getInstance();
                bmaInitManager.addListenerObject(placementId + StringDecoder.decode(638) + interstitialAd.hashCode(), interstitialListener);
            }

            if (interstitialAd != null) {
                interstitialAd.isExpired();
                interstitialAd.canShow();
                // Shows only an ad that is unexpired and can show; otherwise the impression
                // listener gets a video error, with a different message when no ad exists.
                if (!interstitialAd.isExpired() && interstitialAd.canShow()) {
                    interstitialAd.show();
                } else {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdVideoError("", StringDecoder.decode(32222));
                    }
                }
            } else {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("", StringDecoder.decode(32223));
                }
            }
        } catch (Exception e) {
            // Any exception while showing becomes a video error carrying its message.
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", StringDecoder.decode(32224) + e.getMessage());
            }
        }
    }
}
