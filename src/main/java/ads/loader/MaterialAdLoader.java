/*
 * Drives one material ad slot through the BaseAdLoader hooks. resetState asks MainSDK for slot
 * configuration, and a MaterialLoadListener relays the response back into this loader.
 * createAdInstance builds, configures and starts an InterstitialAd2 per call. onAdWin attaches a
 * show listener and hands the resized view to the MainMaterialCallback, and reportFailure sends
 * errors to the same callback. The public offset, preload and close-button fields are read only
 * when an ad is created or shown, so changes affect later ads only.
 */
package ads.loader;

import lorveno.AdInfo2;
import lorveno.BaseAdLoader;
import lorveno.InterstitialAd2;
import admodel.AdLoadResult;
import admodel.AdResult;
import android.app.Activity;
import android.view.View;
import ads.cache.AdCacheBase;
import ads.cache.ConfigHolder;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.e.callBack.MainMaterialCallback;
import com.yk.ads.util.AdLog;

import org.json.JSONArray;

public final class MaterialAdLoader extends BaseAdLoader {
    public final Activity activity7;
    /**
     * Copied into each new InterstitialAd2 and passed to adjustViewSize; there offsetY is given
     * before offsetX.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Defaults are no preload and a visible close button; both are copied into each ad at
     * creation.
     */
    public boolean preload = false;
    public boolean showCloseButton = true;
    /**
     * May be null; every use checks it first.
     */
    public final MainMaterialCallback callback9;

    public MaterialAdLoader(Activity activity, String slotId, MainMaterialCallback callback) {
        super(activity, StringDecoder.d(34453), slotId, callback);
        this.activity7 = activity;
        this.callback9 = callback;
    }

    @Override // lorveno.BaseAdLoader
    public void onAdWin(AdInfo2 adData, AdResult result) {
        // The base class records the win before the view is prepared.
        super.onAdWin(adData, result);
        try {
            // The cast relies on the winner coming from createAdInstance. Any exception in this
            // block is logged and reported through reportException rather than thrown to the
            // caller.
            InterstitialAd2 ad = (InterstitialAd2) adData;
            ad.showListener = new MaterialShowListener(this);
            // The fixed values 1000 and 570 are passed to adjustViewSize together with the current
            // offsets.
            View adView = adjustViewSize(this.activity7, result.view, 1000, 570, this.offsetY, this.offsetX, false);
            if (this.callback9 != null) {
                this.callback9.onAdLoaded(adView);
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            reportException(e);
        }
    }

    @Override // lorveno.BaseAdLoader
    public void reportFailure(int errorCode, String errorMsg) {
        // Base failure handling runs before the optional callback is told.
        super.reportFailure(errorCode, errorMsg);
        if (this.callback9 != null) {
            this.callback9.onAdFail(errorCode, errorMsg);
        }
    }

    @Override // lorveno.BaseAdLoader
    public AdLoadResult createAdInstance(int itemIndex, Object... args) {
        MaterialCallback adListener = new MaterialCallback(this);
        // Creates a new ad and listener pair on each call; the itemIndex parameter is not read.
        InterstitialAd2 ad = new InterstitialAd2(this.activity, this.posId, adListener);
        AdLoadResult loadResult = new AdLoadResult();
        // Timeout and display settings are applied before loadAd and startLoadData start the work.
        ad.setLoadTimeOut(this.timeoutMs);
        ad.offsetY = this.offsetY;
        ad.offsetX = this.offsetX;
        ad.preload = this.preload;
        ad.showCloseButton = this.showCloseButton;
        ad.loadAd();
        // args[0] must be an Integer and args[1] a JSONArray.
        ad.startLoadData((Integer) args[0], (JSONArray) args[1]);
        ad.setRefreshAdCache(this.isDestroyed);
        // The listener gets its ad and loader only after loading has been started.
        adListener.adData = ad;
        adListener.adLoader = this;
        // Returns a new AdLoadResult on which no field has been set.
        return loadResult;
    }

    @Override // lorveno.BaseAdLoader
    public int getSlotType() {
        // The same slot type, 28, is sent in the request made by resetState.
        return 28;
    }

    @Override // lorveno.BaseAdLoader
    public AdCacheBase getCacheManager() {
        // Lazily creates the shared cache instance.
        if (ConfigHolder.instance == null) {
            synchronized (ConfigHolder.class) {
                if (ConfigHolder.instance == null) {
                    ConfigHolder.instance = new ConfigHolder();
                }
            }
        }
        return ConfigHolder.instance;
    }

    @Override // lorveno.BaseAdLoader
    public void resetState() {
        super.resetState();
        // After the base state is cleared, a fresh request is issued with slot type 28 and a new
        // listener bound to this loader.
        MainSDK.getInstance().reqPauseInterstitialAd(this.activity, 28, this.logTag, this.posId, new MaterialLoadListener(this));
    }
}
