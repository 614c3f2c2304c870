package lorveno;

import android.app.Activity;

import com.yk.e.callBack.MainInterstitialAdCallBack;

import ad.interstitial.AdHolderBase;
import ad.interstitial.AdMobInterstitialProvider;
import ad.interstitial.AnyThinkInterstitialProvider;
import ad.interstitial.AppLovinInterstitial;
import ad.interstitial.BaseAdLoader;
import ad.interstitial.BigoInterstitialProvider;
import ad.interstitial.FacebookInterstitial;
import ad.interstitial.MintegralAdHolder;
import ad.interstitial.PangleInterstitial;
import ad.interstitial.VideoInterstitial;
import ad.interstitial.VungleInterstitialProvider;

/** An interstitial waterfall item: creates the interstitial adapter of its platform. */
public class InterstitialAdInfo extends AdInfo2 {
    public BaseAdLoader interstitialAd;

    public InterstitialAdInfo(Activity activity, String posId, MainInterstitialAdCallBack callback) {
        super(activity, posId, callback);
    }

    @Override
    public AbstractAdView createAdView(String platform) {
        switch (platform) {
            case ADMOB: return new AdMobInterstitialProvider();
            case MAX: return new AppLovinInterstitial();
            case PANGLE: return new PangleInterstitial();
            case BIGO: return new BigoInterstitialProvider();
            case FACEBOOK: return new FacebookInterstitial();
            case TOPON: return new AnyThinkInterstitialProvider();
            case VUNGLE: return new VungleInterstitialProvider();
            case MINTEGRAL: return new MintegralAdHolder();
            case UNITY: return new AdHolderBase();
            case OWN: return new VideoInterstitial();
            default: return null;
        }
    }

    @Override
    public void startAdView(AbstractAdView view) {
        interstitialAd = (BaseAdLoader) view;
        interstitialAd.loadAd(activity, relay);
    }

    /** Shows the loaded interstitial (the adapters show from their destroy()). */
    public void showAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
