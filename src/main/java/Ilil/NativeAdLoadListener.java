/*
 * Stores each AdMob native ad in the shared provider and starts rendering it. Any different ad
 * held before is destroyed, and the load time and paid-event listener are set. A NativeAdRenderer
 * then loads the ad with the configured creative size and the provider's slot size.
 */
package Ilil;

import com.google.android.gms.ads.nativead.NativeAd;

import render.NativeAdRenderer;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdMobNativeCallback loadCallback;

    public NativeAdLoadListener(AdMobNativeCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        NativeAd previousAd = this.loadCallback.provider.nativeAd;
        // The same ad delivered twice is kept rather than destroyed.
        if (previousAd != null && previousAd != ad) {
            previousAd.destroy();
        }
        this.loadCallback.provider.nativeAd = ad;
        this.loadCallback.provider.loadTime = System.currentTimeMillis();
        this.loadCallback.provider.nativeAd.setOnPaidEventListener(this.loadCallback.provider.listener);
        // 未配置尺寸时使用默认值
        int adWidth = this.loadCallback.provider.adConfig == null || this.loadCallback.provider.adConfig.adWidth == 0 ? 1000 : this.loadCallback.provider.adConfig.adWidth;
        int adHeight = this.loadCallback.provider.adConfig == null || this.loadCallback.provider.adConfig.adHeight == 0 ? 570 : this.loadCallback.provider.adConfig.adHeight;
        this.loadCallback.provider.adWrapper = new NativeAdRenderer(this.loadCallback.activity, ad);
        this.loadCallback.provider.adWrapper.load(this.loadCallback.activity, adWidth, adHeight, this.loadCallback.provider.width, this.loadCallback.provider.height);
    }
}
