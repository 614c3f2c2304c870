// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads, not served): a loaded native ad
// with plain placeholder texts (the ad service is not rebuilt). Binding it to the app's views counts
// as its impression, and a click on a bound view as a click.
package com.yandex.mobile.ads.nativeads;

import android.view.View;

import com.yandex.mobile.ads.common.ImpressionData;

public class NativeAd {
    private final NativeAdAssets assets = new NativeAdAssets("Ad", "", "Open");
    private NativeAdEventListener listener;

    public NativeAdAssets getAdAssets() {
        return assets;
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void bindNativeAd(NativeAdViewBinder binder) {
        if (binder == null || binder.root == null) {
            return;
        }
        for (View view : binder.views) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                });
            }
        }
        if (listener != null) {
            listener.onImpression(new ImpressionData());
        }
    }
}
