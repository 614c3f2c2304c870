package ad.interstitial;

import android.app.Activity;

import com.StringDecoder;
import com.vungle.ads.InterstitialAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainInterstitialAdCallBack;

import lorveno.AdLoadCallback;

/**
 * Vungle interstitial: initialises Vungle, then VungleInitListener creates and loads the ad and
 * starts the load timeout; VungleInterstitialListener reports the load and the show. destroy()
 * plays the loaded ad, as on the other interstitial adapters.
 */
public final class VungleInterstitialProvider extends BaseAdLoader {
    public Activity activity;
    public MainInterstitialAdCallBack loadCallback;
    public InterstitialAd interstitialAd;
    public String placementId = "";
    public String adUnitId = "";
    public boolean adReady;
    /** Set when the load timed out, so that a late load is not reported. */
    public boolean adPlayer;
    public final VungleInterstitialListener listener = new VungleInterstitialListener(this);

    public VungleInterstitialProvider() {
        timeoutMillis = 10000L;
    }

    @Override
    public void loadAd(Activity activity, AdLoadCallback callback) {
        this.activity = activity;
        this.loadCallback = callback;
        placementId = adConfig.unitId;
        adUnitId = adConfig.unitId;
        AdSdkInitializer.initVungle(activity.getApplicationContext(), adConfig.appId, new VungleInitListener(this, activity));
    }

    @Override
    public void destroy() {
        if (interstitialAd != null && interstitialAd.canPlayAd()) {
            interstitialAd.play(activity);
        } else {
            notifyError(StringDecoder.decode(34502));
        }
    }
}
