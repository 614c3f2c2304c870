/*
 * Abstract base for splash ad sources. Subclasses are loaded through loadAd with an activity,
 * container and listener, then displayed through showAd; hasVoice starts false.
 */
package ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import lorveno.AbstractAdView;
import lorveno.SplashAdListener;

/**
 * 开屏插屏基类
 */
public abstract class BaseSplashAd extends AbstractAdView {
    public boolean hasVoice = false;

    /**
     * 展示广告
     */
    public abstract void showAd();

    /**
     * 加载广告
     */
    public abstract void loadAd(Activity activity, ViewGroup viewGroup, SplashAdListener splashCallback);
}
