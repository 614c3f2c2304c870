package com.brilano.sdk.core.common.inner.mixad.render.info;

import android.content.Context;

import com.brilano.sdk.core.api.ATNativeAdInfo;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;

/**
 * A mixed native ad to be shown full screen: the native ad, its slot and item and ad type (as the
 * mixed show registers it with MixAdManager), and, for one view build, the context, the
 * self-render mode, the ad id and the screen orientation. Written from BaseATActivity's calls.
 */
public class MixAdInfo {
    public ATNativeAdInfo nativeAdInfo;
    public AdConfig3 adUnit;
    public BaseItem adSource;
    public int adType;
    Context context;
    boolean selfRender;
    String adId;
    int orientation;

    public ATNativeAdInfo getNativeAdInfo() {
        return nativeAdInfo;
    }

    public Context getContext() {
        return context;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public String getAdId() {
        return adId;
    }

    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private final MixAdInfo info = new MixAdInfo();

        /** Takes the registered ad's native ad, slot, item and type. */
        public Builder setSource(MixAdInfo source) {
            info.nativeAdInfo = source.nativeAdInfo;
            info.adUnit = source.adUnit;
            info.adSource = source.adSource;
            info.adType = source.adType;
            return this;
        }

        public Builder setContext(Context context) {
            info.context = context;
            return this;
        }

        public Builder setSelfRender(boolean selfRender) {
            info.selfRender = selfRender;
            return this;
        }

        public Builder setAdId(String adId) {
            info.adId = adId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            info.orientation = orientation;
            return this;
        }

        public MixAdInfo build() {
            return info;
        }
    }
}
