/*
 * Loads and shows a Facebook Audience Network interstitial. loadAd saves the callback and copies
 * the slot id into placementId. It then starts Facebook initialization with an MrecLoadCallback
 * and registers an MrecShowListener on the activity. destroy shows whatever InterstitialAd is held
 * in facebookAd, and adListener is the FacebookAdListener tied to this instance. Exceptions in
 * either method are logged and passed to reportError with their message.
 */
package ad.interstitial;

import android.app.Activity;

import com.StringDecoder;
import com.facebook.ads.InterstitialAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import lorveno.AdLoadCallback;

/**
 * Facebook（Meta Audience Network）插屏广告加载器
 * <p>基于 Facebook SDK 实现插屏广告加载与展示</p>
 */
public final class FacebookInterstitial extends BaseAdLoader {

    public MainInterstitialAdCallBack interstitialCallback;
    public String placementId = "";
    public InterstitialAd facebookAd;

    @Override
    public void loadAd(Activity activity, AdLoadCallback callback) {
        interstitialCallback = callback;
        try {
            placementId = config.slotId;
            AdLog.i(StringDecoder.d(19899) + placementId);
            AdSdkInitializer.initFacebook(
                    activity.getApplicationContext(),
                    new MrecLoadCallback(this, activity));
            // The fragment listener is added right after initialization is requested; an exception
            // in either call skips the rest and goes to reportError.
            Constant.addFragmentListener(activity, new MrecShowListener(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            reportError(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        try {
            // Shows the ad: a null or invalidated ad is reported through reportFailure and not
            // shown. isAdInvalidated is true once the loaded ad can no longer be shown, for
            // example after it expires.
            if (facebookAd == null) {
                reportFailure(StringDecoder.d(32223));
                return;
            }
            if (facebookAd.isAdInvalidated()) {
                reportFailure(StringDecoder.d(34503));
                return;
            }
            facebookAd.show();
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            reportError(e.getMessage());
        }
    }

    /**
     * Facebook 插屏广告事件监听器
     */
    public final FacebookAdListener adListener = new FacebookAdListener(this);

}
