package Ilil;

import android.app.Activity;

import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.nativead.api.ATNative;
import com.brilano.sdk.nativead.api.ATNativeNetworkListener;
import com.yk.e.callBack.MainBannerCallBack;

import ad.render.NativeAdRenderer;
import alsavio.AnyThinkSdk;
import alsavio.AdViewDestroyer;
import lorveno.LoadCallback;

/** TopOn native banner: inits TopOn, requests a native ad and renders it as the banner's view. */
public final class TopOnNativeAd extends BaseNativeLoader {
    public MainBannerCallBack callback;
    public ATNative nativeAd;
    public String placementId = "";
    public final ATNativeNetworkListener networkListener = new ATNativeNetworkListener() {
        @Override
        public void onNativeAdLoaded() {
            int w = config != null && config.adWidth != 0 ? config.adWidth : 1056;
            int h = config != null && config.adHeight != 0 ? config.adHeight : 465;
            NativeAdRenderer renderer = new NativeAdRenderer(activity);
            renderer.renderAd(nativeAd, placementId, new AtNativeEventAdapter(TopOnNativeAd.this), new NativeDislikeAdapter(TopOnNativeAd.this));
            renderer.fitToScreen(activity, w, h, width, height);
            AdViewDestroyer.attach(renderer.layoutView);
            callback.onAdLoaded(renderer.layoutView);
        }

        @Override
        public void onNativeAdLoadFail(AdError error) {
            failLoad(error.getFullErrorInfo());
        }
    };

    public TopOnNativeAd() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, LoadCallback loadCallback) {
        this.activity = activity;
        callback = loadCallback;
        placementId = config.placementId;
        AnyThinkSdk.init(new AtNativeInitCallback(this, activity), activity, config.appId, config.appKey);
    }
}
