/*
 * Loads world-native ads for one ad point. The caller sets the layout, text, tag and image
 * parameters, along with adLimit and adPosition, on this loader. createAdInstance copies them into
 * each new NativeAdRequest and starts it with the configuration data that NativeLoadListener
 * delivers after resetState. On a win, onAdWin resizes the view and passes it to callback6, and
 * failures go to the base class and then to callback6.
 */
package ads.loader;

import android.app.Activity;
import android.view.View;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.object.WorldNativeImgParams;
import com.yk.e.object.WorldNativeLyParams;
import com.yk.e.object.WorldNativeTagParams;
import com.yk.e.object.WorldNativeTvParams;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.IDUtil;

import lorveno.AdInfo2;
import lorveno.BaseAdLoader;
import lorveno.NativeAdRequest;
import admodel.AdLoadResult;
import admodel.AdResult;
import ads.cache.AdCacheBase;
import ads.cache.SlotCacheTwo;

import org.json.JSONArray;

public final class WdNativeAdLoader extends BaseAdLoader {

    public final Activity activity5;
    public final MainWdNativeAdCallback callback6;

    /**
     * These parameters are null or zero until the caller sets them, and they are read only in
     * createAdInstance, so they must be set before the load that should use them.
     */
    public WorldNativeLyParams adLayoutParams;
    public WorldNativeLyParams mainLayoutParams;
    public WorldNativeTvParams titleTextParams;
    public WorldNativeTvParams descTextParams;
    public WorldNativeTvParams subTitleParams;
    public WorldNativeTagParams tagParams;
    public WorldNativeImgParams imageParams;
    public WorldNativeLyParams bottomLayoutParams;
    public int adLimit;
    public int adPosition;


    public WdNativeAdLoader(Activity activity, String adPoint, MainWdNativeAdCallback callback) {
        super(activity, com.StringDecoder.d(34452), adPoint, callback);
        this.activity5 = activity;
        this.callback6 = callback;
    }

    @Override
    public final void onAdWin(AdInfo2 info, AdResult result) {
        super.onAdWin(info, result);
        try {
            ((NativeAdRequest) info).listener = new NativeAdCallbackForwarder(this);
            View view = result.view;
            // s is a pixel offset read from a dimension resource that is looked up by name at
            // runtime. If that id does not resolve, getDimensionPixelOffset throws
            // Resources.NotFoundException, which is caught below, so no ad is delivered.
            int s = activity5.getResources().getDimensionPixelOffset(IDUtil.getDimen(activity5, StringDecoder.d(13067)));
            // The view returned by adjustViewSize replaces the original, and only the adjusted
            // view reaches the app.
            view = adjustViewSize(this.activity5, view, -1, s, -1, s, true);
            MainWdNativeAdCallback callback = this.callback6;
            if (callback != null) {
                callback.onAdLoaded(view);
            }
        } catch (final Exception e) {
            AdLog.e(e.getMessage(), e);
            reportException(e);
        }
    }

    @Override
    public final void reportFailure(int errorCode, String msg) {
        // The base class handles the failure first, and a null callback6 skips only the app
        // notification.
        super.reportFailure(errorCode, msg);
        MainAdCallBack callback = this.callback6;
        if (callback != null) {
            callback.onAdFail(errorCode, msg);
        }
    }

    @Override
    public final AdLoadResult createAdInstance(int latencyMs, Object... params) {
        WdNativeAdForwarder forwarder = new WdNativeAdForwarder(this);
        NativeAdRequest adInstance = new NativeAdRequest(this.activity, this.posId, forwarder);
        AdLoadResult result = new AdLoadResult();
        adInstance.setLoadTimeOut(this.timeoutMs);
        adInstance.loadAd();
        // Every configured value is copied onto the request before startLoadData, so the request
        // has its layout settings when the data load begins.
        adInstance.adLimit = this.adLimit;
        adInstance.adPosition = this.adPosition;
        adInstance.mainLayoutParams = this.mainLayoutParams;
        adInstance.tagParams = this.tagParams;
        adInstance.bottomLayoutParams = this.bottomLayoutParams;
        adInstance.adLayoutParams = this.adLayoutParams;
        adInstance.titleTextParams = this.titleTextParams;
        adInstance.imageParams = this.imageParams;
        adInstance.descTextParams = this.descTextParams;
        adInstance.subTitleParams = this.subTitleParams;
        // params[0] must be an Integer and params[1] a JSONArray; unlike the other loaders, no
        // third param is read.
        adInstance.startLoadData((Integer) params[0], (JSONArray) params[1]);
        adInstance.setRefreshAdCache(isDestroyed);
        // The forwarder is linked to the request and this loader only after startLoadData returns.
        forwarder.ad = adInstance;
        forwarder.adLoader = this;
        return result;
    }

    @Override
    public final int getSlotType() {
        return 29;
    }

    @Override
    public final AdCacheBase getCacheManager() {
        // Lazily creates the shared cache instance.
        if (SlotCacheTwo.instance == null) {
            synchronized (SlotCacheTwo.class) {
                if (SlotCacheTwo.instance == null) {
                    SlotCacheTwo.instance = new SlotCacheTwo();
                }
            }
        }
        return SlotCacheTwo.instance;
    }

    @Override
    public final void resetState() {
        super.resetState();
        // After the base reset, the configuration is requested again, and NativeLoadListener
        // passes the reply to handleLoadResponse.
        MainSDK.getInstance().reqWorldNativeAd(this.activity, getSlotType(), this.logTag, this.posId, new NativeLoadListener(this));
    }
}
