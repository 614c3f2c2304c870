/*
 * Loads splash ads for a given container and shows them on request, following the base loader's
 * flow. createAdInstance builds one SplashAdInfo per request, onAdWin attaches a SplashAdListener
 * to the winner and reports the load to the app callback, and showAd draws from currentAd.
 * Failures reach the base class first and then the app callback when present. resetState requests
 * a fresh splash ad from MainSDK.
 */
package ads.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.ads.util.AdLog;

import lorveno.SplashAdInfo;

import org.json.JSONArray;

public final class SplashAdWrapper extends lorveno.BaseAdLoader {

    /**
     * Handed to every SplashAdInfo that createAdInstance builds.
     */
    public final ViewGroup container;

    public final MainSplashAdCallBack splashCallback;

    /**
     * Copied into each new SplashAdInfo, so a change applies only to loads started afterwards.
     */
    public boolean autoShow = true;

    public SplashAdWrapper(Activity activity, String positionId, ViewGroup container, MainSplashAdCallBack callback) {
        super(activity, StringDecoder.d(34449), positionId, callback);
        this.container = container;
        this.splashCallback = callback;
    }

    public final void showAd() {
        try {
            // Showing is refused while a load is still in progress, with a different render
            // failure message than the no-ad case below.
            if (isLoading) {
                reportRenderFailure(StringDecoder.d(90719));
                return;
            }
            SplashAdInfo adInfo = (SplashAdInfo) currentAd;
            if (adInfo != null) {
                // A failure inside splashAd.showAd is logged and handed to
                // reportException.
                try {
                    if (adInfo.splashAd != null) {
                        adInfo.splashAd.showAd();
                    } else {
                        reportRenderFailure(StringDecoder.d(19566));
                    }
                } catch (Exception e) {
                    AdLog.e(e.getMessage(), e);
                    reportException(e);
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
        // The base handling of the win runs first, and the listener is attached before the app is
        // told the ad loaded.
        super.onAdWin(adInfo2, adResult);
        try {
            final SplashAdInfo splashAdInfo = (SplashAdInfo) adInfo2;
            splashAdInfo.listener = new SplashAdListener(this);
            if (splashCallback != null) {
                splashCallback.onAdLoaded();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            reportException(e);
        }
    }

    @Override
    public final void reportFailure(int adType, String errorMsg) {
        super.reportFailure(adType, errorMsg);
        if (splashCallback != null) {
            splashCallback.onAdFail(adType, errorMsg);
        }
    }

    @Override
    public final admodel.AdLoadResult createAdInstance(int cacheHit, Object... args) {
        // args[0] must be an Integer and args[1] a JSONArray. A third boolean, when present, sets
        // fromCache; otherwise it is false. Timeout and autoShow are applied before loadAd starts
        // the load.
        SplashLoadListener listener = new SplashLoadListener(this);
        SplashAdInfo adInfo = new SplashAdInfo(this.activity, this.posId, this.container, listener);
        admodel.AdLoadResult adResult = new admodel.AdLoadResult();
        adInfo.setLoadTimeOut(this.timeoutMs);
        adInfo.autoShow = this.autoShow;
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
        return 13;
    }

    @Override
    public final ads.cache.AdCacheBase getCacheManager() {
        return ads.cache.SlotCacheSix.getInstance();
    }

    @Override
    public final void resetState() {
        super.resetState();
        // Uses the same slot type 13 that getSlotType returns and a WdNativeLoadListener to
        // receive the result.
        MainSDK.getInstance().reqSplashAd(this.activity, 13, this.logTag, this.posId, 1, new WdNativeLoadListener(this));
    }

}
