package ad.interstitial;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.yk.ads.AdSdkInitializer;
import com.yk.ads.UnityInitForwarder;
import com.yk.ads.util.Constant;
import com.yk.e.callBack.MainInterstitialAdCallBack;

import lorveno.AdLoadCallback;

/**
 * Unity interstitial: initialises Unity Ads (once), loads the placement (UnityLoadListener reports
 * it), and destroy() shows it (UnityShowListener reports the show and the close).
 */
public final class AdHolderBase extends BaseAdLoader {
    public Activity activity;
    public MainInterstitialAdCallBack callback;
    public MainInterstitialAdCallBack loadCallback;
    public String adUnitId = "";

    @Override
    public void loadAd(final Activity activity, AdLoadCallback adLoadCallback) {
        this.activity = activity;
        this.callback = adLoadCallback;
        this.loadCallback = adLoadCallback;
        adUnitId = adConfig.unitId;
        if (AdSdkInitializer.unityInitialized) {
            UnityAds.load(adUnitId, new UnityLoadListener(this));
            return;
        }
        UnityAds.initialize(activity.getApplicationContext(), adConfig.appId, Constant.debugFlag,
                new UnityInitForwarder(new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        UnityAds.load(adUnitId, new UnityLoadListener(AdHolderBase.this));
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                        reportFailure(String.valueOf(error) + message);
                    }
                }));
    }

    @Override
    public void destroy() {
        UnityAds.show(activity, adUnitId, new UnityShowListener(this));
    }
}
