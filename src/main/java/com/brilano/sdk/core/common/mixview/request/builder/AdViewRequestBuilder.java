package com.brilano.sdk.core.common.mixview.request.builder;

import android.app.Activity;

import com.brilano.sdk.core.api.ATNativeAdCustomRender;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.mixview.listener.NativeAdListenerBase;
import com.brilano.sdk.core.common.mix.request.AdViewRequest;

public class AdViewRequestBuilder {
    private final AdViewRequest request = new AdViewRequest();

    public AdViewRequestBuilder setActivity(Activity activity) {
        request.activity = activity;
        return this;
    }

    public AdViewRequestBuilder setBaseAd(BaseAd baseAd) {
        request.baseAd = baseAd;
        return this;
    }

    public AdViewRequestBuilder setTrackingInfo(AdRequestPayload trackingInfo) {
        request.trackingInfo = trackingInfo;
        return this;
    }

    public AdViewRequestBuilder setCustomRender(ATNativeAdCustomRender customRender) {
        request.customRender = customRender;
        return this;
    }

    public AdViewRequestBuilder setListener(NativeAdListenerBase listener) {
        request.listener = listener;
        return this;
    }

    public AdViewRequest build() {
        return request;
    }
}
