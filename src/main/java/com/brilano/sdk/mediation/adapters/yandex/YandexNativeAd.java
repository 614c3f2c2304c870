package com.brilano.sdk.mediation.adapters.yandex;

import android.view.View;

import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.unitgroup.api.CustomNativeAd;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdAssets;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

/**
 * A loaded Yandex native ad as the core's native ad: its texts, and its impression and clicks
 * once the app's views are bound to it.
 */
public class YandexNativeAd extends CustomNativeAd {
    private NativeAd nativeAd;

    public YandexNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        NativeAdAssets assets = nativeAd.getAdAssets();
        setTitle(assets.getTitle());
        setDescriptionText(assets.getBody());
        setCallToActionText(assets.getCallToAction());
        nativeAd.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdClicked() {
                notifyAdClicked();
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                notifyAdImpression();
            }
        });
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo prepareInfo) {
        if (nativeAd == null || view == null || prepareInfo == null) {
            return;
        }
        nativeAd.bindNativeAd(new NativeAdViewBinder.Builder(view)
                .setTitleView(prepareInfo.getTitleView())
                .setBodyView(prepareInfo.getDescView())
                .setCallToActionView(prepareInfo.getCtaView())
                .build());
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.setNativeAdEventListener(null);
            nativeAd = null;
        }
    }
}
