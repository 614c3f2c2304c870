package lorveno;

import android.app.Activity;

import com.yk.e.callBack.MainNativeAdCallBack;

import ads.nativead.AppLovinNativeLoader;
import ads.nativead.AtNativeLoader;
import ads.nativead.BigoAdSession;
import ads.nativead.FacebookNativeLoader;
import ads.nativead.ImageNativeAd;
import ads.nativead.MbNativeAdLoader;
import ads.nativead.NativeLoaderBase;
import ads.nativead.PangleNativeLoader;
import ads.nativead.YkNativeLoader;

/** A natural-native waterfall item: creates the native adapter of its platform, at the given size. */
public class NativeAd extends AdInfo2 {
    public NativeLoaderBase nativeAd;
    public int layoutMode;
    public int layoutGravity;

    public NativeAd(Activity activity, String posId, MainNativeAdCallBack callback) {
        super(activity, posId, callback);
    }

    @Override
    public AbstractAdView createAdView(String platform) {
        switch (platform) {
            case FACEBOOK: return new FacebookNativeLoader();
            case MINTEGRAL: return new MbNativeAdLoader();
            case MAX: return new AppLovinNativeLoader();
            case TOPON: return new AtNativeLoader();
            case BIGO: return new BigoAdSession();
            case PANGLE: return new PangleNativeLoader();
            case VUNGLE: return new YkNativeLoader();
            case OWN: return new ImageNativeAd();
            default: return null;
        }
    }

    @Override
    public void startAdView(AbstractAdView view) {
        nativeAd = (NativeLoaderBase) view;
        nativeAd.loadAd(activity, layoutMode, layoutGravity, relay);
    }
}
