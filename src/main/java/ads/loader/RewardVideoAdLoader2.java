/*
 * Loads and plays rewarded videos for one ad point. resetState asks MainSDK for the configuration,
 * with a DataLoadListener receiving the reply. createAdInstance builds a RewardVideoRequest that
 * carries userName, rewardInfo and userId and then starts it. onAdWin swaps in a
 * RewardVideoLoadForwarder and tells the app the video is cached, after which playCachedVideo
 * plays the rewardAd held by currentAd. Failures reach the base class first and then
 * rewardCallback.
 */
package ads.loader;

import android.app.Activity;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.ads.util.AdLog;

import adapter.reward.AdRewardBase;
import lorveno.AdInfo2;
import lorveno.BaseAdLoader;
import lorveno.RewardVideoRequest;
import admodel.AdLoadResult;
import admodel.AdResult;
import ads.cache.AdCacheBase;
import ads.cache.SlotCacheThree;

import org.json.JSONArray;

public final class RewardVideoAdLoader2 extends BaseAdLoader {
    public final MainRewardVideoAdCallBack rewardCallback;
    /**
     * createAdInstance copies userId into playMode, userName into placementTag and rewardInfo into
     * extraData, so a change affects only requests created after it.
     */
    public int userId = 1;
    public String userName = "";
    public String rewardInfo = "";

    public RewardVideoAdLoader2(Activity activity, String adPoint, MainRewardVideoAdCallBack callback) {
        super(activity, StringDecoder.d(19565), adPoint, callback);
        this.rewardCallback = callback;
    }

    public final void playCachedVideo() {
        try {
            // currentAd must be a RewardVideoRequest; any other type throws ClassCastException,
            // which is passed to reportException.
            RewardVideoRequest request = (RewardVideoRequest) this.currentAd;
            // With no request, or a request whose rewardAd is null, a render failure is reported.
            if (request != null) {
                AdRewardBase rewardAd = request.rewardAd;
                if (rewardAd != null) {
                    rewardAd.playVideo();
                } else {
                    reportRenderFailure(StringDecoder.d(19566));
                }
            } else {
                reportRenderFailure(StringDecoder.d(19566));
            }
        } catch (final Exception e) {
            reportException(e);
        }
    }

    @Override
    public final void onAdWin(AdInfo2 iFlowLoader, AdResult adResult) {
        super.onAdWin(iFlowLoader, adResult);
        try {
            ((RewardVideoRequest) iFlowLoader).listener = new RewardVideoLoadForwarder(this);
            if (this.rewardCallback != null) {
                this.rewardCallback.onAdVideoCache();
            }
        } catch (final Exception e) {
            // A failed cast or an exception thrown by the app callback is logged with its stack
            // trace and reported instead of propagating.
            AdLog.e(e.getMessage(), e);
            reportException(e);
        }
    }

    @Override
    public final void reportFailure(int errorCode, String msg) {
        // The base class records the failure first, and a null rewardCallback skips only the app
        // notification.
        super.reportFailure(errorCode, msg);
        if (this.rewardCallback != null) {
            this.rewardCallback.onAdFail(errorCode, msg);
        }
    }

    @Override
    public final AdLoadResult createAdInstance(int latencyMs, Object... params) {
        final RewardVideoCallbackForwarder forwarder = new RewardVideoCallbackForwarder(this);
        final RewardVideoRequest rewardVideoRequest = new RewardVideoRequest(this.activity, this.posId, forwarder);
        final AdLoadResult adLoadResult = new AdLoadResult();
        rewardVideoRequest.setLoadTimeOut(this.timeoutMs);
        rewardVideoRequest.loadAd();
        // The user fields are set after loadAd but before startLoadData, so they are already on
        // the request when the data load begins.
        rewardVideoRequest.placementTag = this.userName;
        rewardVideoRequest.extraData = this.rewardInfo;
        rewardVideoRequest.playMode = this.userId;
        // params[0] must be an Integer and params[1] a JSONArray, or the casts throw
        // ClassCastException.
        rewardVideoRequest.startLoadData((int) params[0], (JSONArray) params[1]);
        rewardVideoRequest.setRefreshAdCache(this.isDestroyed);
        // The forwarder is linked to the request and this loader only after startLoadData returns.
        forwarder.request = rewardVideoRequest;
        forwarder.owner = this;
        // An optional third Boolean in params sets isRefresh, so with only two params it stays
        // false.
        if (params.length >= 3) {
            forwarder.isRefresh = (boolean) params[2];
        } else {
            forwarder.isRefresh = false;
        }
        return adLoadResult;
    }

    @Override
    public final AdCacheBase getCacheManager() {
        return SlotCacheThree.getInstance();
    }

    @Override
    public final int getSlotType() {
        return 14;
    }

    @Override
    public final void resetState() {
        super.resetState();
        // After the base reset, the configuration is requested again, and DataLoadListener
        // receives the data used for the next load.
        MainSDK.getInstance().reqRewardVideoAd(this.activity, this.getSlotType(), this.logTag, this.posId, 1, new DataLoadListener(this));
    }
}
