/*
 * Runs one MREC slot through the BaseAdLoader hooks. resetState requests configuration via
 * MainSDK.reqMrec with a ThirdLoadListener. createAdInstance builds and starts a MrecAdImpl, and
 * onAdWin prepares the winner's inner banner, resizes its view and passes it to the
 * MainMRECCallBack. Failures reach the same callback, and the cache comes from the SlotCacheFour
 * singleton.
 */
package ads.loader;

import lorveno.AdInfo2;
import lorveno.BaseAdLoader;
import lorveno.MrecAdImpl;
import admodel.AdLoadResult;
import admodel.AdResult;
import android.app.Activity;
import android.view.View;
import ad.banner.BaseBannerAd;
import ads.cache.AdCacheBase;
import ads.cache.SlotCacheFour;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.e.callBack.MainMRECCallBack;
import com.yk.ads.util.AdLog;

import org.json.JSONArray;

public final class MrecAdLoader extends BaseAdLoader {
    public final Activity activity6;
    /**
     * Read when an ad is created and again when the winning view is resized; adjustViewSize
     * receives offsetY first.
     */
    public int offsetX;
    public int offsetY;
    /**
     * May be null; each use checks it.
     */
    public final MainMRECCallBack callback8;

    public MrecAdLoader(Activity activity, String slotId, MainMRECCallBack callback) {
        super(activity, StringDecoder.d(3442), slotId, callback);
        this.activity6 = activity;
        this.callback8 = callback;
    }

    @Override // lorveno.BaseAdLoader
    public void onAdWin(AdInfo2 adData, AdResult result) {
        super.onAdWin(adData, result);
        try {
            MrecAdImpl mrecAd = (MrecAdImpl) adData;
            mrecAd.showListener = new MrecEventForwarder(this);
            BaseBannerAd base = mrecAd.bannerAd;
            // The inner banner's shown flag is cleared and the banner reloaded before its view is
            // handed out, and each step tolerates a missing banner.
            if (base != null) {
                base.hasShown = false;
            }
            if (base != null) {
                base.reloadAd();
            }
            // Resized with the fixed values 1000 and 570 and the current offsets.
            View adView = adjustViewSize(this.activity6, result.view, 1000, 570, this.offsetY, this.offsetX, false);
            if (this.callback8 != null) {
                this.callback8.onAdLoaded(adView);
            }
            BaseBannerAd base3 = mrecAd.bannerAd;
            // The rendered notice is sent only after the callback has received the view. Any
            // exception above is logged and reported, not rethrown.
            if (base3 != null) {
                base3.notifyRendered();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            reportException(e);
        }
    }

    @Override // lorveno.BaseAdLoader
    public void reportFailure(int errorCode, String errorMsg) {
        // The base class handles the failure first, then the callback is told if one is set.
        super.reportFailure(errorCode, errorMsg);
        if (this.callback8 != null) {
            this.callback8.onAdFail(errorCode, errorMsg);
        }
    }

    @Override // lorveno.BaseAdLoader
    public AdLoadResult createAdInstance(int itemIndex, Object... args) {
        MrecAdListener adListener = new MrecAdListener(this);
        MrecAdImpl mrecAd = new MrecAdImpl(this.activity, this.posId, adListener);
        AdLoadResult loadResult = new AdLoadResult();
        mrecAd.setLoadTimeOut(this.timeoutMs);
        // Here offsets are set after loadAd but still before startLoadData receives args[0] (an
        // Integer) and args[1] (a JSONArray).
        mrecAd.loadAd();
        mrecAd.offsetY = this.offsetY;
        mrecAd.offsetX = this.offsetX;
        mrecAd.startLoadData((Integer) args[0], (JSONArray) args[1]);
        mrecAd.setRefreshAdCache(this.isDestroyed);
        adListener.nativeAd = mrecAd;
        adListener.loader = this;
        // An optional third argument must be a Boolean. When only two arguments are given,
        // refreshing is false; for example, a call with (5, array) yields false.
        adListener.refreshing = args.length >= 3 ? ((Boolean) args[2]).booleanValue() : false;
        return loadResult;
    }

    @Override // lorveno.BaseAdLoader
    public int getSlotType() {
        // Matches the slot type sent by reqMrec in resetState.
        return 31;
    }

    @Override // lorveno.BaseAdLoader
    public AdCacheBase getCacheManager() {
        return SlotCacheFour.getInstance();
    }

    @Override // lorveno.BaseAdLoader
    public void resetState() {
        super.resetState();
        // Each reset sends a new request with slot type 31 and a fresh listener bound to this
        // loader.
        MainSDK.getInstance().reqMrec(this.activity, 31, this.logTag, this.posId, new ThirdLoadListener(this));
    }
}
