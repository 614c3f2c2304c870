/*
 * Loads and shows a Pangle interstitial. loadAd keeps the activity and callback, takes the app id
 * from config.appId into adId and the slot from config.slotId into adSlot. It then initializes
 * Pangle with a PangleInitCallback for this loader. pagAd is the ad that destroy shows.
 * loadListener and interactionCallback are the listener objects bound to this instance for load
 * and show events.
 */
package ad.interstitial;

import android.app.Activity;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.ads.util.AdLog;

import lorveno.AdLoadCallback;

/**
 * Pangle（穿山甲）插屏广告加载器
 * <p>基于 ByteDance SDK 的 PAGInterstitialAd 实现插屏广告加载与展示</p>
 */
public final class PangleInterstitial extends BaseAdLoader {

    public Activity activity;
    public MainInterstitialAdCallBack interstitialCallback;
    public String adId = "";
    public String adSlot = "";
    public PAGInterstitialAd pagAd;

    @Override
    public void loadAd(Activity activity, AdLoadCallback callback) {
        this.activity = activity;
        interstitialCallback = callback;
        // adId holds the app id here, not a slot id, and is the id passed to Pangle
        // initialization.
        adId = config.appId;
        adSlot = config.slotId;
        AdLog.d(StringDecoder.d(13065) + adId + StringDecoder.d(13066) + adSlot);
        AdSdkInitializer.initPangle(
                activity.getApplicationContext(),
                new PangleInitCallback(this),
                adId);
    }

    @Override
    public void destroy() {
        // Shows the ad on the activity saved by loadAd; with no ad yet it does nothing and reports
        // nothing.
        if (pagAd != null) {
            pagAd.show(activity);
        }
    }

    /**
     * Pangle 插屏广告加载监听
     */
    public final PangleLoadListener loadListener = new PangleLoadListener(this);

    /**
     * Pangle 插屏广告交互回调
     */
    public final PangleInteractionCallback interactionCallback = new PangleInteractionCallback(this);
}
