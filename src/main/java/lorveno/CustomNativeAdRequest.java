package lorveno;

import android.app.Activity;

import com.yk.e.adview.OktNativeAdViewBinder;
import com.yk.e.callBack.MainCustomNativeAdCallBack;

import app.nativead.AtNativeLoader;
import app.nativead.BaseNativeLoader;
import app.nativead.GoogleNativeLoader;

/**
 * A custom-native waterfall item: creates the native adapter of its platform, which lays the ad out
 * with the app's view binder.
 */
public class CustomNativeAdRequest extends AdInfo2 {
    public OktNativeAdViewBinder adViewBinder;
    public BaseNativeLoader nativeAd;

    public CustomNativeAdRequest(Activity activity, String posId, MainCustomNativeAdCallBack callback) {
        super(activity, posId, callback);
    }

    @Override
    public AbstractAdView createAdView(String platform) {
        switch (platform) {
            case ADMOB: return new GoogleNativeLoader();
            case TOPON: return new AtNativeLoader();
            default: return null;
        }
    }

    @Override
    public void startAdView(AbstractAdView view) {
        nativeAd = (BaseNativeLoader) view;
        nativeAd.viewBinder = adViewBinder;
        nativeAd.loadAd(activity, relay);
    }
}
