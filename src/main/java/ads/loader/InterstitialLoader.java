/*
 * Loads and shows interstitial ads through the base loader. createAdInstance builds one
 * InterstitialAdInfo per request, onAdWin attaches an InterstitialAdListener to the winning info
 * and tells the app it loaded, and showAd displays whatever currentAd holds. Failures go to the
 * base class first, then to the app callback when one was given. resetState restarts by requesting
 * a new interstitial from MainSDK.
 */
package ads.loader;

import android.app.Activity;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.ads.util.AdLog;

import lorveno.InterstitialAdInfo;

import org.json.JSONArray;

public final class InterstitialLoader extends lorveno.BaseAdLoader {

    public final MainInterstitialAdCallBack interstitialCallback;

    /**
     * Copied into each InterstitialAdInfo that createAdInstance builds, so changing it affects
     * only loads started afterwards.
     */
    public boolean useCache = true;

    public InterstitialLoader(Activity activity, String positionId, MainInterstitialAdCallBack callback) {
        super(activity, StringDecoder.d(19571), positionId, callback);
        this.interstitialCallback = callback;
    }

    public final void showAd() {
        // A currentAd of another type throws on the cast and is routed to reportException like any
        // other error in this method.
        try {
            InterstitialAdInfo adInfo = (InterstitialAdInfo) currentAd;
            // An info whose interstitialAd is null shows nothing and reports a render failure.
            if (adInfo != null) {
                if (adInfo.interstitialAd != null) {
                    adInfo.showAd();
                } else {
                    reportRenderFailure(StringDecoder.d(19566));
                }
            } else {
                reportRenderFailure(StringDecoder.d(19566));
            }
        } catch (Exception e) {
            reportException(e);
        }
    }

    @Override
    public final void onAdWin(lorveno.AdInfo2 adInfo2, admodel.AdResult adResult) {
        // The base bookkeeping for the win runs before the listener is attached and before the app
        // is told the ad loaded.
        super.onAdWin(adInfo2, adResult);
        try {
            InterstitialAdInfo interstitialAdInfo = (InterstitialAdInfo) adInfo2;
            interstitialAdInfo.listener = new InterstitialAdListener(this);
            if (interstitialCallback != null) {
                interstitialCallback.onAdLoaded();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            reportException(e);
        }
    }

    @Override
    public final void reportFailure(int adType, String errorMsg) {
        super.reportFailure(adType, errorMsg);
        if (interstitialCallback != null) {
            interstitialCallback.onAdFail(adType, errorMsg);
        }
    }

    @Override
    public final admodel.AdLoadResult createAdInstance(int cacheHit, Object... args) {
        InterstitialConfigCallback listener = new InterstitialConfigCallback(this);
        InterstitialAdInfo adInfo = new InterstitialAdInfo(this.activity, this.posId, listener);
        admodel.AdLoadResult adResult = new admodel.AdLoadResult();
        adInfo.setLoadTimeOut(this.timeoutMs);
        adInfo.useCache = this.useCache;
        adInfo.loadAd();
        adInfo.startLoadData((Integer) args[0], (JSONArray) args[1]);
        adInfo.setRefreshAdCache(isDestroyed);
        listener.loader = adInfo;
        listener.owner = this;
        listener.fromCache = args.length >= 3 ? (boolean) args[2] : false;
        return adResult;
    }

    @Override
    public final int getSlotType() {
        return 16;
    }

    @Override
    public final ads.cache.AdCacheBase getCacheManager() {
        return ads.cache.SlotCacheOne.getInstance();
    }

    @Override
    public final void resetState() {
        super.resetState();
        // Requests with slot type 16, the same value getSlotType returns, and an
        // InterstitialLoadListener to receive the outcome.
        MainSDK.getInstance().reqInterstitialAd(this.activity, 16, this.logTag, this.posId, new InterstitialLoadListener(this));
    }
}
