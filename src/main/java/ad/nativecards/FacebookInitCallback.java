package ad.nativecards;

import android.app.Activity;

import com.facebook.ads.NativeBannerAd;

/** After Audience Network's init: loads the material's native banner for its placement. */
public class FacebookInitCallback implements com.yk.e.inf.IComCallback {
    public final FacebookNativeBannerLoader loader;
    public final Activity activity;

    public FacebookInitCallback(FacebookNativeBannerLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        loader.nativeBannerAd = new NativeBannerAd(activity.getApplicationContext(), loader.placementId);
        loader.nativeBannerAd.loadAd(loader.nativeBannerAd.buildLoadAdConfig().withAdListener(loader.loadCallbackA).build());
    }

    @Override
    public void onFailed(int code, String message) {
        loader.onLoadFailed(message);
    }
}
