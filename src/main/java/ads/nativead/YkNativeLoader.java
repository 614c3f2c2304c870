/*
 * Starts a native ad load through the Vungle SDK. loadAd stores the callback, logs both ids, and
 * initializes Vungle with the application context and a VungleInitListener that carries this
 * loader and the activity. The width and height arguments are not used here.
 */
package ads.nativead;

import android.app.Activity;

import com.SigL360;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.ads.util.AdLog;

import lorveno.AdLoadCallback2;

public final class YkNativeLoader extends NativeLoaderBase {

    public String placementId = "";
    public String adSource = "";
    public MainNativeAdCallBack callback;

    public final YkNativeAdListener lifeListener =
            new YkNativeAdListener(this);

    public YkNativeLoader() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, int width, int height, AdLoadCallback2 callback) {
        this.callback = callback;
        // The config's app id is stored in placementId and is the id passed to initVungle, while
        // the config's placement id is stored in adSource.
        placementId = adConfig.appId;
        adSource = adConfig.placementId;
        AdLog.d(SigL360.d(13065) + placementId + SigL360.d(13066) + adSource);
        AdSdkInitializer.initVungle(activity.getApplicationContext(), placementId, new VungleInitListener(this, activity));
    }
}
