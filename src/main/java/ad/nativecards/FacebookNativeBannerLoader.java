/*
 * Requests a Facebook native banner ad. load records the activity, callback and configured
 * placement id, logs the id, and starts Facebook SDK initialization with a FacebookInitCallback
 * that continues the request once the SDK is ready. The two listener fields are bound to this
 * loader for later SDK events, and destroy releases the inflated ad view and the banner ad.
 */
package ad.nativecards;

import android.app.Activity;
import android.view.View;

import com.StringDecoder;
import com.facebook.ads.NativeBannerAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainMaterialCallback;
import com.yk.ads.util.AdLog;

import alsavio.AdViewDestroyer;

import lorveno.MaterialLoadCallback;

public final class FacebookNativeBannerLoader extends BaseNativeAd {
    public Activity activity;
    public MainMaterialCallback callback;
    public NativeBannerAd nativeBannerAd;
    public View adView;
    public String placementId = "";
    public final FacebookBannerListener loadCallbackA = new FacebookBannerListener(this);
    public final FacebookBannerCallback loadCallbackB = new FacebookBannerCallback(this);

    @Override
    public final void destroy() {
        try {
            if (this.adView != null) {
                AdViewDestroyer.destroy(this.adView);
            }
            if (this.nativeBannerAd != null) {
                this.nativeBannerAd.destroy();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    @Override
    public final void load(Activity activity, MaterialLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Any exception during setup, including a null adConfig, is logged and reported through
        // onLoadFailed instead of reaching the caller.
        try {
            this.placementId = this.adConfig.placementId;
            AdLog.i(StringDecoder.d(19899) + this.placementId);
            AdSdkInitializer.initFacebook(activity.getApplicationContext(), new FacebookInitCallback(this, activity));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            onLoadFailed(e.getMessage());
        }
    }
}
