package com.brilano.sdk.core.api.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.SigL360;

import com.brilano.sdk.core.api.ATBiddingListener;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.ATEventInterface;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.util.Schedulers2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One network's adapter for one ad format: the core loads it by reflection, hands it the server's
 * extras and a load listener, and asks it for bid request info or a client-side bid.
 */
public abstract class ATBaseAdAdapter implements IATBaseAdAdapter {
    protected ATCustomLoadListener mLoadListener;
    protected ATBiddingListener mBiddingListener;
    /** The app's user id for this load (its local extras), handed to networks that take one. */
    protected String mUserId;
    /** The app's custom data for this load (its local extras), sent with a rewarded show's result. */
    protected String mUserCustomData;
    /** The waterfall offer this adapter serves, set by the core when it builds the unit. */
    private AdOffer mUnitGroupInfo;
    private AdRequestPayload mTrackingInfo;
    private boolean mRefresh;
    /** The scenario the app shows this ad in, set right before the show. */
    protected String mScenario;
    /** The show id of the ad's current show (its tracking info's), which networks record shown ads under. */
    protected String mShowId;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public String getShowId() {
        return mTrackingInfo != null ? mTrackingInfo.getShowId() : mShowId;
    }

    public void postOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public void postOnMainThreadDelayed(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    public void runOnNetworkRequestThread(Runnable runnable) {
        Schedulers2.TaskExecutor.getInstance().execute(runnable);
    }

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public boolean isAdReady() {
        return false;
    }

    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return false;
    }

    public int baseOnAdapterBridgeVersion() {
        return 0;
    }

    public ATInitMediation getMediationInitManager() {
        return null;
    }

    public Map<String, Object> getNetworkInfoMap() {
        return null;
    }

    public Map<Integer, Class<? extends ATBaseAdAdapter>> getFormatAdapterMap() {
        return null;
    }

    /** Asks the network for what it adds to a header-bidding request; a network without bidding fails. */
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
                                  ATBidRequestInfoListener listener) {
        if (listener != null) {
            listener.onFailed(getNetworkName() + " does not support header bidding");
        }
    }

    /** Starts a client-side bid; false when the network has none. */
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
                                       ATBiddingListener biddingListener) {
        return false;
    }

    public final void internalLoad(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
                                   ATCustomLoadListener listener) {
        this.mLoadListener = listener;
        this.mUserId = ATInitMediation.getStringFromMap(localExtra, SigL360.d(6168));
        this.mUserCustomData = ATInitMediation.getStringFromMap(localExtra, SigL360.d(16735));
        loadCustomNetworkAd(context, serverExtra, localExtra);
    }

    /**
     * The ready ad object of a network that hands one over without a load callback (the cached-ad
     * path checks it for one format); none by default.
     */
    public BaseAd getBaseAdObject(Context context) {
        return null;
    }

    /** Builds the network's ad object for a placement ahead of a load; false when the network has no such step. */
    public boolean initNetworkObjectByPlacementId(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        return false;
    }

    /**
     * The network's own bid token for a bid request (the offers' extras by unit id beside it);
     * null when the network has none.
     */
    public JSONObject getBidToken(Context context, Map<String, Object> serverExtra, Map<String, String> unitExtras) {
        return null;
    }

    public final boolean internalInitNetworkObjectByPlacementId(Context context, Map<String, Object> serverExtra,
                                                                Map<String, Object> localExtra) {
        try {
            return initNetworkObjectByPlacementId(context, serverExtra, localExtra);
        } catch (Throwable e) {
            return false;
        }
    }

    public final JSONObject getInnerBidToken(Context context, Map<String, Object> serverExtra, Map<String, String> unitExtras) {
        try {
            return getBidToken(context, serverExtra, unitExtras);
        } catch (Throwable e) {
            return null;
        }
    }

    public final boolean internalStartBiddingRequest(Context context, Map<String, Object> serverExtra,
                                                     Map<String, Object> localExtra, ATBiddingListener listener) {
        this.mBiddingListener = listener;
        return startBiddingRequest(context, serverExtra, localExtra, listener);
    }

    public final void internalGetBidRequestInfo(Context context, Map<String, Object> serverExtra,
                                                Map<String, Object> localExtra, ATBidRequestInfoListener listener) {
        try {
            getBidRequestInfo(context, serverExtra, localExtra, listener);
        } catch (Throwable e) {
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
        }
    }

    public final boolean internalIsAdReady() {
        try {
            return isAdReady();
        } catch (Throwable e) {
            return false;
        }
    }

    public final String getInternalNetworkName() {
        return getNetworkName();
    }

    public final String getInternalNetworkSDKVersion() {
        try {
            return getNetworkSDKVersion();
        } catch (Throwable e) {
            return "";
        }
    }

    public final int internalBaseOnAdapterBridgeVersion() {
        return baseOnAdapterBridgeVersion();
    }

    public final Map<String, Object> getInternalNetworkInfoMap() {
        Map<String, Object> map = getNetworkInfoMap();
        return map != null ? map : new HashMap<String, Object>();
    }

    /** Reports a failed load to the core's listener, once the adapter has one. */
    public void notifyATLoadFail(String errorCode, String errorMsg) {
        if (mLoadListener != null) {
            mLoadListener.onAdLoadError(errorCode, errorMsg);
        }
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserCustomData() {
        return mUserCustomData;
    }

    public final void setUnitGroupInfo(AdOffer offer) {
        mUnitGroupInfo = offer;
    }

    public final AdOffer getUnitGroupInfo() {
        return mUnitGroupInfo;
    }

    /** The load's tracking record (the placement, request and offer it was made for), set by the core before the load. */
    public final void setTrackingInfo(AdRequestPayload trackingInfo) {
        mTrackingInfo = trackingInfo;
    }

    public final AdRequestPayload getTrackingInfo() {
        return mTrackingInfo;
    }

    /** Set when this load refreshes an ad already shown (refresh type 1). */
    public final void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }

    public final void setScenario(String scenario) {
        mScenario = scenario;
    }

    /** Extra values the network hands back with its ad (e.g. an ad exchange's offer fields); none by default. */
    public Map<String, Object> getAdExtraInfoMap() {
        return null;
    }

    /**
     * Whether this adapter shows one format as another (a native ad as a splash, interstitial or
     * banner): a network's own adapter shows its own format, so these answer false unless a
     * mixed-format adapter overrides them.
     */
    public boolean isMixFormatAd() {
        return false;
    }

    public boolean isMixNative() {
        return false;
    }

    public boolean isMixSplash() {
        return false;
    }

    public boolean isMixInterstitial() {
        return false;
    }

    public boolean isMixBanner() {
        return false;
    }

    /** Whether the adapter reports its ad's impression itself; a mixed banner show counts one for it when not. */
    @Override
    public boolean supportImpressionCallback() {
        return true;
    }

    /** The app's event receiver for the ad's downloads, as the SDK's extension wraps it for a show (none without one). */
    protected ATEventInterface mAdDownloadListener;
    /** How the show that took this ad came about: 1 when a carousel rotated to it. */
    protected int mCarouselShowType;

    public final void setAdDownloadListener(ATEventInterface listener) {
        mAdDownloadListener = listener;
    }

    public final void setCarouselShowType(int type) {
        mCarouselShowType = type;
    }
}
