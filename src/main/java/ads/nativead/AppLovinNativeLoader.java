package ads.nativead;

import android.app.Activity;

import com.yk.ads.util.AdLog;
import com.yk.e.callBack.MainNativeAdCallBack;

import alsavio.NativeAdController;
import lorveno.AdLoadCallback2;

/**
 * AppLovin MAX's natural-native loader, the natural twin of the banner's Ilil.MaxNativeLoader: a
 * NativeAdController loads the MAX native view at the requested size; NativeCallbackForwarder hands
 * it to the request's callback, AppLovinAdListener keeps its network, price and failure.
 */
public final class AppLovinNativeLoader extends NativeLoaderBase {
    public MainNativeAdCallBack callback;
    public NativeAdController mediationLoader;

    public AppLovinNativeLoader() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, int width, int height, AdLoadCallback2 callback) {
        try {
            this.callback = callback;
            mediationLoader = new NativeAdController(activity, platformName, adType, config.adUnitId, config,
                    timeoutMillis, new NativeCallbackForwarder(this));
            mediationLoader.paused = pausedOnStart;
            // The same 1000x570 fallback as the banner's MAX loader when the config size is missing.
            mediationLoader.fallbackWidth = config.width == 0 ? 1000 : config.width;
            mediationLoader.fallbackHeight = config.height == 0 ? 570 : config.height;
            mediationLoader.viewWidth = width;
            mediationLoader.viewHeight = height;
            mediationLoader.loadListener = new AppLovinAdListener(this);
            mediationLoader.load(activity);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            handleLoadException(e);
        }
    }
}
