/*
 * Loads and shows an AppLovin MAX interstitial. loadAd stores the caller's callback and slot id,
 * then starts consent initialization with an AppLovinLoadCallback, which builds or reuses the
 * MaxInterstitialAd. An optional TimeoutTask reports failure if loaded2 is still false after
 * timeoutMillis. destroy shows the ad once it is ready, and isNotReady lets callers poll
 * readiness. The failed and destroyed flags let reportFailure pass only the first failure on, so a
 * timeout and a later SDK error do not both reach the caller.
 */
package ad.interstitial;

import android.app.Activity;
import android.os.Handler;

import com.StringDecoder;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.ads.util.AdLog;

import lorveno.AdLoadCallback;

/**
 * AppLovin 插屏广告加载器
 * <p>基于 AppLovin SDK 实现的插屏广告加载与展示</p>
 */
public final class AppLovinInterstitial extends BaseAdLoader {

    public MainInterstitialAdCallBack interstitialCallback;
    public MaxInterstitialAd maxAd;
    public String adId = "";

    @Override
    public void loadAd(Activity activity, AdLoadCallback callback) {
        interstitialCallback = callback;
        try {
            adId = config.slotId;
            AdLog.d(StringDecoder.d(7546) + adId);
            AdSdkInitializer.initConsent(
                    activity.getApplicationContext(),
                    new AppLovinLoadCallback(this, activity));
            if (!timeoutDisabled) {
                // The Handler binds to the calling thread's Looper; on a thread without one its
                // constructor throws, which the catch below hands to handleException.
                new Handler().postDelayed(new TimeoutTask(this), timeoutMillis);
            } else {
                AdLog.d(StringDecoder.d(7557));
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            handleException(e);
        }
    }

    @Override
    public void destroy() {
        try {
            // Shows the ad: a missing or not-yet-ready ad is reported through reportFailure
            // instead of being shown.
            if (maxAd == null) {
                reportFailure(StringDecoder.d(7555));
                return;
            }
            if (!maxAd.isReady()) {
                reportFailure(StringDecoder.d(7556));
                return;
            }
            maxAd.showAd(adPosition);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            handleException(e);
        }
    }

    @Override
    public boolean isNotReady() {
        try {
            // An exception from isReady counts as not ready.
            return maxAd == null || !maxAd.isReady();
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            return true;
        }
    }

    @Override
    public boolean supportsPreload() {
        return true;
    }

    /**
     * AppLovin 插屏广告监听器
     */
    public final AdInteractionHandler adListener = new AdInteractionHandler(this);

    /** 加载完成标记 */
    public boolean loaded2 = false;
    /** 失败标记 */
    public boolean failed = false;
    public boolean destroyed = false;

    /**
     * 重写 reportFailure：失败只上报一次
     */
    @Override
    public void reportFailure(String message) {
        // Once failed is set, later calls are dropped; a destroyed loader drops them too.
        if (!failed && !destroyed) {
            failed = true;
            super.reportFailure(message);
        }
    }
}
