package lorveno;

import android.app.Activity;

import com.yk.e.callBack.MainMaterialCallback;

import ad.nativecards.BaseNativeAd;
import ad.nativecards.BigoNativeAdLoader;
import ad.nativecards.FacebookNativeBannerLoader;
import ad.nativecards.MintegralNativeAd;
import ad.nativecards.PangleNativeLoader;
import ad.nativecards.PauseInterstitialAd;
import ad.nativecards.VungleNativeLoader;

/**
 * A pause-interstitial (material) waterfall item: creates the material adapter of its platform,
 * placed at the loader's offsets, with or without its close button.
 */
public class InterstitialAd2 extends AdInfo2 {
    public MainMaterialCallback showListener;
    public BaseNativeAd materialAd;
    public int offsetX;
    public int offsetY;
    public boolean preload;
    public boolean showCloseButton = true;

    public InterstitialAd2(Activity activity, String posId, MainMaterialCallback callback) {
        super(activity, posId, callback);
    }

    /** This format's loader sets showListener for the show events. */
    @Override
    public com.yk.e.callBack.MainAdCallBack showListener() {
        return showListener != null ? showListener : listener;
    }

    @Override
    public AbstractAdView createAdView(String platform) {
        switch (platform) {
            case OWN: return new PauseInterstitialAd();
            case BIGO: return new BigoNativeAdLoader();
            case FACEBOOK: return new FacebookNativeBannerLoader();
            case MINTEGRAL: return new MintegralNativeAd();
            case PANGLE: return new PangleNativeLoader();
            case VUNGLE: return new VungleNativeLoader();
            default: return null;
        }
    }

    @Override
    public void startAdView(AbstractAdView view) {
        materialAd = (BaseNativeAd) view;
        materialAd.load(activity, relay);
    }
}
