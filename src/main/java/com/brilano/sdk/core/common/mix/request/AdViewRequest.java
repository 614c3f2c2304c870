package com.brilano.sdk.core.common.mix.request;

import android.app.Activity;

import com.brilano.sdk.core.api.ATNativeAdCustomRender;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.mixview.listener.NativeAdListenerBase;

/** What a mixed-format view is built from: the activity, the network's ad, its tracking info, the app's render and the listener. */
public final class AdViewRequest {
    public Activity activity;
    public BaseAd baseAd;
    public AdRequestPayload trackingInfo;
    public ATNativeAdCustomRender customRender;
    public NativeAdListenerBase listener;
}
