package lorveno;

import android.app.Activity;

import com.yk.e.callBack.MainBannerCallBack;

import Ilil.BaseNativeLoader;
import Ilil.BigoNativeProvider;
import Ilil.FbNativeAd;
import Ilil.TopOnNativeAd;
import Ilil.ImageBannerAd;
import Ilil.MBridgeNativeAd;
import Ilil.MaxNativeLoader;
import Ilil.NativeAdProvider;

/** A banner waterfall item: creates the banner adapter of its platform. */
public class BannerAd extends AdInfo2 {
    public BaseNativeLoader banner;
    public int layoutMode;
    public int layoutGravity;

    public BannerAd(Activity activity, String posId, MainBannerCallBack callback) {
        super(activity, posId, callback);
    }

    @Override
    public AbstractAdView createAdView(String platform) {
        switch (platform) {
            case ADMOB: return new NativeAdProvider();
            case MAX: return new MaxNativeLoader();
            case MINTEGRAL: return new MBridgeNativeAd();
            case FACEBOOK: return new FbNativeAd();
            case TOPON: return new TopOnNativeAd();
            case BIGO: return new BigoNativeProvider();
            case OWN: return new ImageBannerAd();
            default: return null;
        }
    }

    @Override
    public void startAdView(AbstractAdView view) {
        banner = (BaseNativeLoader) view;
        banner.width = layoutMode;
        banner.height = layoutGravity;
        banner.loadAd(activity, relay);
    }
}
