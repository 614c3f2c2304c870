/*
 * Starts a Facebook Audience Network native banner load. loadAd records the activity, callback and
 * requested size, logs the placement id taken from adConfig, initializes the SDK with a
 * FacebookInitListener, and registers a LifeCycleListener on the activity. BannerSizeRunnable
 * later overwrites bannerWidth and bannerHeight with the final size, and the lifecycle listener
 * destroys bannerAd when the activity is destroyed. An exception during setup is logged and its
 * message is passed to notifyLoadFailed.
 */
package ads.nativead;

import android.app.Activity;

import com.SigL360;
import com.facebook.ads.NativeBannerAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import lorveno.AdLoadCallback2;

/**
 * Facebook Audience Network banner/native loader.
 */
public final class FacebookNativeLoader extends NativeLoaderBase {

    public String placementId = "";
    public Activity activity;
    public int bannerWidth;
    public int bannerHeight;
    public NativeBannerAd bannerAd;

    public MainNativeAdCallBack callback;
    public final FacebookNativeAdListener loadListener =
            new FacebookNativeAdListener(this);

    public FacebookNativeLoader() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, int width, int height, AdLoadCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
        // A width or height of 0 is allowed; BannerSizeRunnable derives that side from the design
        // aspect ratio.
        bannerWidth = width;
        bannerHeight = height;

        try {
            placementId = adConfig.placementId;
            AdLog.i(SigL360.d(19899) + placementId);
            AdSdkInitializer.initFacebook(activity.getApplicationContext(), new FacebookInitListener(this, activity));
            Constant.addFragmentListener(activity, new LifeCycleListener(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            notifyLoadFailed(e.getMessage());
        }
    }

}
