package ad.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainInterstitialAdCallBack;

import lorveno.AdLoadCallback;

/**
 * AdMob interstitial: initialises AdMob, then AdMobInterstitialLoader takes a preloaded ad or loads
 * one; AdMobInterstitialLoadCallback stores it and calls onLoaded, AdMobFullScreenCallback reports
 * the show and the close. destroy() shows, as on the other interstitial adapters.
 */
public final class AdMobInterstitialProvider extends BaseAdLoader {
    public Activity activity;
    public MainInterstitialAdCallBack callback;
    public String placementId = "";
    public InterstitialAd interstitialAd;
    public final AdMobInterstitialLoadCallback loadCallback = new AdMobInterstitialLoadCallback(this);
    public final AdMobFullScreenCallback fullScreenCallback = new AdMobFullScreenCallback(this);

    @Override
    public void loadAd(Activity activity, AdLoadCallback adLoadCallback) {
        this.activity = activity;
        this.callback = adLoadCallback;
        this.placementId = adConfig.unitId;
        AdSdkInitializer.initAdMob(activity, new AdMobInterstitialLoader(this, activity));
    }

    /** The ad is stored: the request hears that it loaded. */
    public void onLoaded() {
        loaded = true;
        callback.onAdLoaded();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            interstitialAd.show(activity);
        }
    }
}
