package lorveno;

import android.app.Activity;

import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.object.WorldNativeImgParams;
import com.yk.e.object.WorldNativeLyParams;
import com.yk.e.object.WorldNativeTagParams;
import com.yk.e.object.WorldNativeTvParams;

import ad.nativead.FacebookNativeLoader;
import ad.nativead.GoogleNativeLoader;
import ad.nativead.MintegralNativeLoader;
import ad.nativead.MrecReqCallback;
import ad.nativead.NativeLoaderBase;
import ad.nativead.PangleNativeLoader;
import ad.nativead.VungleNativeLoader;
import ad.nativead.WorldNativeAdLoader;

/**
 * A world-native waterfall item: creates the world-native adapter of its platform (the SDK's own one
 * or a network's), laid out with the loader's parameters (copied to the adapter before it loads).
 */
public class NativeAdRequest extends AdInfo2 {
    public int adLimit;
    public int adPosition;
    public WorldNativeLyParams mainLayoutParams;
    public WorldNativeTagParams tagParams;
    public WorldNativeLyParams bottomLayoutParams;
    public WorldNativeLyParams adLayoutParams;
    public WorldNativeTvParams titleTextParams;
    public WorldNativeImgParams imageParams;
    public WorldNativeTvParams descTextParams;
    public WorldNativeTvParams subTitleParams;
    public NativeLoaderBase nativeAd;

    public NativeAdRequest(Activity activity, String posId, MainWdNativeAdCallback callback) {
        super(activity, posId, callback);
    }

    @Override
    public AbstractAdView createAdView(String platform) {
        switch (platform) {
            case ADMOB: return new GoogleNativeLoader();
            case FACEBOOK: return new FacebookNativeLoader();
            case BIGO: return new MrecReqCallback();
            case MINTEGRAL: return new MintegralNativeLoader();
            case PANGLE: return new PangleNativeLoader();
            case VUNGLE: return new VungleNativeLoader();
            case OWN: return new WorldNativeAdLoader();
            default: return null;
        }
    }

    @Override
    public void startAdView(AbstractAdView view) {
        nativeAd = (NativeLoaderBase) view;
        nativeAd.rootLayout = mainLayoutParams;
        nativeAd.mediaLayout = adLayoutParams;
        nativeAd.iconLayout = bottomLayoutParams;
        nativeAd.imageParams = imageParams;
        nativeAd.titleTv = titleTextParams;
        nativeAd.descTv = descTextParams;
        nativeAd.ctaTv = subTitleParams;
        nativeAd.tagParams = tagParams;
        nativeAd.load(activity, relay);
    }
}
