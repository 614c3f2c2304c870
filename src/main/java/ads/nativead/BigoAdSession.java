/*
 * Holds the state of one Bigo native ad request. loadAd stores the callback and the placement id
 * from adConfig, then initializes the Bigo SDK with a BigoNativeLoader that carries this session,
 * the activity, the size and the callback. The interaction listener forwards events back to the
 * same callback.
 */
package ads.nativead;

import android.app.Activity;

import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainNativeAdCallBack;

import lorveno.AdLoadCallback2;

import sg.bigo.ads.api.NativeAd;

public final class BigoAdSession extends NativeLoaderBase {

    public String placementId = "";
    public NativeAd nativeAd;

    public final BigoInteractionListener interactionListener =
            new BigoInteractionListener(this);

    public MainNativeAdCallBack callback;

    public BigoAdSession() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, int width, int height, AdLoadCallback2 callback) {
        this.callback = callback;
        String appId = adConfig.appId;
        placementId = adConfig.placementId;
        AdSdkInitializer.initBigo(activity, appId, new BigoNativeLoader(this, activity, width, height, callback));
    }
}
