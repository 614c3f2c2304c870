/*
 * Loads and shows a Bigo interstitial. loadAd saves the callback and the slotId from adConfig,
 * then starts Bigo initialization with a BigoInterstitialInitCallback. The overridden destroy
 * shows the stored interstitialAd. It destroys an expired ad and reports failure, and reports a
 * separate failure when no ad was loaded.
 */
package ad.interstitial;

import android.app.Activity;

import lorveno.AdLoadCallback;

import com.StringDecoder;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.ads.util.AdLog;

import sg.bigo.ads.api.InterstitialAd;

public final class BigoInterstitialProvider extends BaseAdLoader {
    public MainInterstitialAdCallBack callback;
    public InterstitialAd interstitialAd;
    public String slotId = "";
    public final BigoInteractionListener adListener = new BigoInteractionListener(this);

    @Override
    public final void destroy() {
        try {
            if (interstitialAd != null) {
                // An expired ad is destroyed and never shown, so an expired load ends in a failure
                // notice.
                if (interstitialAd.isExpired()) {
                    interstitialAd.destroy();
                    notifyFailed(StringDecoder.decode(34501));
                } else {
                    interstitialAd.show();
                }
            } else {
                notifyFailed(StringDecoder.decode(34502));
            }
        } catch (Exception e) {
            // Exceptions from show or destroy are logged and forwarded through notifyException,
            // not rethrown.
            AdLog.e(e.getMessage(), e);
            notifyException(e);
        }
    }

    @Override
    public final void loadAd(Activity activity, AdLoadCallback callback) {
        this.callback = callback;
        String appId = adConfig.appId;
        slotId = adConfig.slotId;
        // slotId is stored before initialization starts because the init callback reads it
        // afterwards.
        AdSdkInitializer.initBigo(activity, appId, new BigoInterstitialInitCallback(this));
    }
}
