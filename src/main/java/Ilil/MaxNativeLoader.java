/*
 * Loads a native ad through AppLovin MAX. loadAd builds a NativeAdController from the config,
 * timeout and a NativeLoadListener. It copies the paused flag, fallback size and view size onto
 * the controller, attaches a MaxNativeListener and starts the load, and any exception goes to
 * handleLoadException. isExpired reads the expiry of the loaded MAX native ad.
 */
package Ilil;

import android.app.Activity;

import alsavio.NativeAdController;
import lorveno.LoadCallback;

import com.StringDecoder;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.ads.util.AdLog;

import common.logging.ExceptionLogger;

public final class MaxNativeLoader extends BaseNativeLoader {

    public MainBannerCallBack callback;
    public NativeAdController mediationLoader;

    public MaxNativeLoader() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, LoadCallback loadCallback) {
        try {
            // config is dereferenced here before the null checks below, so a null config throws
            // and is handled by the catch.
            final String adUnitId = config.adUnitId;
            callback = loadCallback;
            mediationLoader = new NativeAdController(
                    activity, platformName, adType, adUnitId,
                    config, timeoutMillis, new NativeLoadListener(this)
            );
            mediationLoader.paused = pausedOnStart;
            // Fallback size defaults per side to 1000x570 when config is null or a side is 0, e.g.
            // width 0 and height 250 give 1000x250.
            int given_w = (config == null || config.width == 0) ? 1000 : config.width, given_h = (config == null || config.height == 0) ? 570 : config.height;
            // The view size is passed through unchanged and may be 0.
            int viewWidth = this.width;
            int viewHeight = this.height;
            mediationLoader.fallbackWidth = given_w;
            mediationLoader.fallbackHeight = given_h;
            mediationLoader.viewWidth = viewWidth;
            mediationLoader.viewHeight = viewHeight;
            // The result listener is attached before load is called, so load results go to this
            // loader.
            mediationLoader.loadListener = new MaxNativeListener(this);
            mediationLoader.load(activity);
        } catch (Exception e) {
            AdLog.e(
                    e.getMessage(), e
            );
            handleLoadException(e);
        }
    }

    @Override
    public boolean isPreloadable() {
        return true;
    }

    @Override
    public boolean isExpired() {
        try {
            if (mediationLoader != null && mediationLoader.maxAd != null) {
                if (null != mediationLoader.maxAd.getNativeAd()) {
                    return mediationLoader.maxAd.getNativeAd().isExpired();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(StringDecoder.d(13037), e, e);
        }
        // No controller, no MAX ad, no native ad or an exception all count as expired.
        return true;
    }

    public MaxNativeLoader(int i) {
        super(0);
    }
}
