/*
 * Starts a banner load. loadAd records the activity and callback, copies the placement and ad unit
 * IDs from the loader's config, logs them, then initialises the ad SDK with a BannerInitCallback
 * that carries on once initialisation reports back.
 */
package Ilil;

import lorveno.LoadCallback;

import android.app.Activity;

import com.StringDecoder;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.ads.util.AdLog;

public final class BannerLoader extends BaseNativeLoader {

    public Activity activity;
    public MainBannerCallBack callback;
    public String placementId = "", adUnitId = "";
    /**
     * One listener per loader, created with the loader and holding a reference to it.
     */
    public final BannerAdListener listener = new BannerAdListener(this);

    public BannerLoader() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, LoadCallback loadCallback) {
        this.activity = activity;
        callback = loadCallback;
        placementId = config.placementId;
        adUnitId = config.adUnitId;
        AdLog.d(
                StringDecoder.d(13065) + placementId + StringDecoder.d(13066) + adUnitId
        );
        // The SDK is initialised with the application context, while the activity itself goes to
        // the callback.
        AdSdkInitializer.initBigo(activity.getApplicationContext(), placementId, new BannerInitCallback(this, activity));
    }
}
