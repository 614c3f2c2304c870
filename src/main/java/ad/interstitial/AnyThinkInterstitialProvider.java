/*
 * Loads and shows an interstitial through ATInterstitial. loadAd stores the activity and callback
 * and copies appId, appKey and slotId from adConfig. It then starts SDK initialization with an
 * AnyThinkInitCallback wrapped in an InitCallbackAdapter. The overridden destroy shows a ready ad
 * for the placement, and reports a failure when there is no ad or it is not ready. Exceptions in
 * either method are logged and passed to notifyException.
 */
package ad.interstitial;

import android.app.Activity;

import alsavio.AnyThinkSdk;
import lorveno.AdLoadCallback;

import com.StringDecoder;
import com.brilano.sdk.interstitial.api.ATInterstitial;
import com.yk.ads.AdSdkInitializer;
import com.yk.ads.InitCallbackAdapter;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.ads.util.AdLog;

public final class AnyThinkInterstitialProvider extends BaseAdLoader {
    public ATInterstitial atInterstitial;
    public Activity activity;
    public MainInterstitialAdCallBack callback;
    public String placementId = "";
    /**
     * One listener instance bound to this provider, created with it.
     */
    public final TopOnInterstitialListener adListener = new TopOnInterstitialListener(this);

    @Override
    public final void destroy() {
        try {
            if (atInterstitial != null) {
                // entryAdScenario runs before the readiness check, so it is called even when the
                // ad then turns out not ready.
                ATInterstitial.entryAdScenario(placementId, adType);
                if (atInterstitial.isAdReady()) {
                    atInterstitial.show(activity, adType);
                } else {
                    // A present but unready ad reports a different decoded message than a missing
                    // ad.
                    notifyFailed(StringDecoder.decode(46797));
                }
            } else {
                notifyFailed(StringDecoder.decode(34502));
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            notifyException(e);
        }
    }

    @Override
    public final void loadAd(Activity activity, AdLoadCallback callback) {
        // Activity and callback are kept first, so they are set even if the code below throws.
        this.activity = activity;
        this.callback = callback;
        try {
            String platformKey = adConfig.appId;
            String appKey = adConfig.appKey;
            placementId = adConfig.slotId;
            AnyThinkInitCallback initCallback = new AnyThinkInitCallback(this, activity);
            boolean initialized = AdSdkInitializer.initialized;
            AnyThinkSdk.init(new InitCallbackAdapter(initCallback), activity, platformKey, appKey);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            notifyException(e);
        }
    }

    @Override
    public final boolean supportsPreload() {
        // Marks this provider as supporting preload.
        return true;
    }
}
