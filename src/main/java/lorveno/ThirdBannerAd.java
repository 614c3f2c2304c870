package lorveno;

import android.app.Activity;

import com.yk.e.callBack.MainThirdBannerCallBack;

import app.banner.AdMobBannerController;
import app.banner.AppLovinBannerAd;
import app.banner.BaseAdController;
import app.banner.NativeBannerAd2;

/** A third-party banner waterfall item: creates the banner controller of its platform. */
public class ThirdBannerAd extends AdInfo2 {
    public BaseAdController controller;
    public int layoutMode;
    public int layoutGravity;

    public ThirdBannerAd(Activity activity, String posId, MainThirdBannerCallBack callback) {
        super(activity, posId, callback);
    }

    @Override
    public AbstractAdView createAdView(String platform) {
        switch (platform) {
            case ADMOB: return new AdMobBannerController();
            case MAX: return new AppLovinBannerAd();
            case OWN: return new NativeBannerAd2();
            default: return null;
        }
    }

    @Override
    public void startAdView(AbstractAdView view) {
        controller = (BaseAdController) view;
        controller.loadAd(activity, relay);
    }
}
