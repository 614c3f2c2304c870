/*
 * Loads custom native ads for one ad point. resetState asks MainSDK for the slot configuration,
 * with a MrecLoadListener receiving the reply. createAdInstance builds a CustomNativeAdRequest
 * wired to a CustomNativeAdForwarder and starts it with the configuration values passed in params.
 * When a request wins, onAdWin hands its view to the app callback. Failures go first to the base
 * class and then to the same callback, and getCacheManager returns the shared SlotCacheFive
 * instance.
 */
package ads.loader;

import android.app.Activity;
import android.view.View;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.e.adview.OktNativeAdViewBinder;
import com.yk.e.callBack.MainCustomNativeAdCallBack;
import com.yk.ads.util.AdLog;

import lorveno.AdInfo2;
import lorveno.BaseAdLoader;
import lorveno.CustomNativeAdRequest;
import admodel.AdLoadResult;
import admodel.AdResult;
import ads.cache.AdCacheBase;
import ads.cache.SlotCacheFive;

import org.json.JSONArray;

public final class CustomNativeAdLoader extends BaseAdLoader {
    public final MainCustomNativeAdCallBack callback7;
    public OktNativeAdViewBinder adViewBinder = null;

    public CustomNativeAdLoader(Activity activity, String adPoint, MainCustomNativeAdCallBack callback) {
        super(activity, com.StringDecoder.d(34455), adPoint, callback);
        this.callback7 = callback;
    }

    @Override
    public final void onAdWin(AdInfo2 info, AdResult result) {
        super.onAdWin(info, result);
        try {
            ((CustomNativeAdRequest) info).listener = new CustomNativeCallbackRelay(this);
            View view = result.view;
            MainCustomNativeAdCallBack callback7 = this.callback7;
            if (callback7 != null) {
                callback7.onAdLoaded(view);
            }
        } catch (final Exception ex) {
            AdLog.e(ex.getMessage());
            reportException(ex);
        }
    }

    @Override
    public final void reportFailure(int errorCode, String msg) {
        // The base class handles the failure before the app hears about it, and a null callback
        // skips only the app notification.
        super.reportFailure(errorCode, msg);
        if (this.callback7 != null) {
            this.callback7.onAdFail(errorCode, msg);
        }
    }

    @Override
    public final AdLoadResult createAdInstance(int latencyMs, Object... params) {
        final CustomNativeAdForwarder innerCallback = new CustomNativeAdForwarder(this);
        final CustomNativeAdRequest adInstance = new CustomNativeAdRequest(this.activity, this.posId, innerCallback);
        final AdLoadResult adLoadResult = new AdLoadResult();
        // The timeout and the view binder are copied from this loader, so changes made to either
        // afterwards do not reach a request that already exists.
        adInstance.setLoadTimeOut(this.timeoutMs);
        adInstance.loadAd();
        adInstance.adViewBinder = this.adViewBinder;
        // params[0] must be an Integer and params[1] a JSONArray, or these casts throw
        // ClassCastException.
        adInstance.startLoadData((int) params[0], (JSONArray) params[1]);
        adInstance.setRefreshAdCache(this.isDestroyed);
        // The forwarder is linked to the request and this loader only after startLoadData returns;
        // if startLoadData reported back synchronously, these fields would still be null.
        innerCallback.ad = adInstance;
        innerCallback.adLoader = this;
        // An optional third Boolean in params sets isExpress, so with only two params it defaults
        // to false.
        if (params.length >= 3) {
            innerCallback.isExpress = (boolean) params[2];
        } else {
            innerCallback.isExpress = false;
        }
        // The returned AdLoadResult is newly created and nothing in this method fills it.
        return adLoadResult;
    }

    @Override
    public final int getSlotType() {
        return 32;
    }

    @Override
    public final AdCacheBase getCacheManager() {
        return SlotCacheFive.getInstance();
    }

    @Override
    public final void resetState() {
        super.resetState();
        // After the base reset, the configuration is requested again, and MrecLoadListener
        // receives the data used for the next load.
        MainSDK.getInstance().reqCustNative(this.activity, this.getSlotType(), this.logTag, this.posId, new MrecLoadListener(this));
    }
}
