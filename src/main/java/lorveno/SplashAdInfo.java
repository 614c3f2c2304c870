package lorveno;

import android.app.Activity;
import android.view.ViewGroup;

import com.yk.e.callBack.MainSplashAdCallBack;

import ads.splash.BaseSplashAd;
import ads.splash.MintegralSplashAd;
import ads.splash.PangleSplashAd;
import ads.splash.VideoAdController;

/** A splash waterfall item: creates the splash adapter of its platform, shown in the container. */
public class SplashAdInfo extends AdInfo2 {
    public final ViewGroup container;
    public BaseSplashAd splashAd;
    public boolean autoShow;

    public SplashAdInfo(Activity activity, String posId, ViewGroup container, MainSplashAdCallBack callback) {
        super(activity, posId, callback);
        this.container = container;
    }

    @Override
    public AbstractAdView createAdView(String platform) {
        switch (platform) {
            case PANGLE: return new PangleSplashAd();
            case MINTEGRAL: return new MintegralSplashAd();
            case OWN: return new VideoAdController();
            default: return null;
        }
    }

    @Override
    public void startAdView(AbstractAdView view) {
        splashAd = (BaseSplashAd) view;
        splashAd.loadAd(activity, container, relay);
    }
}
