package com.brilano.sdk.core.common.mix.request;

import android.app.Activity;
import android.content.Context;

import com.brilano.sdk.core.api.ATNativeAdCustomRender;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.api.bridge.IATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.mixview.listener.NativeAdListenerBase;
import com.brilano.sdk.splashad.show.MixBannerEventListener;

/** What a mixed-format view is built from: the activity, the network's ad, its tracking info, the app's render and the listener. */
public final class AdViewRequest {
    public Activity activity;
    public BaseAd baseAd;
    public AdRequestPayload trackingInfo;
    public ATNativeAdCustomRender customRender;
    public NativeAdListenerBase listener;

    // The splash show's form of the request (its builder below): the context, whether the app's
    // own skip view is used, the banner listener, and the adapter the factory builds the view for.
    public Context context;
    public boolean useCustomSkipView;
    public MixBannerEventListener bannerListener;
    public IATBaseAdAdapter adapter;

    public IATBaseAdAdapter getAdapter() {
        return adapter;
    }

    public static final class AdViewRequestBuilder {
        private final AdViewRequest request = new AdViewRequest();

        public AdViewRequestBuilder context(Context context) {
            request.context = context;
            if (context instanceof Activity) {
                request.activity = (Activity) context;
            }
            return this;
        }

        public AdViewRequestBuilder trackingInfo(AdRequestPayload trackingInfo) {
            request.trackingInfo = trackingInfo;
            return this;
        }

        public AdViewRequestBuilder baseAd(BaseAd baseAd) {
            request.baseAd = baseAd;
            return this;
        }

        public AdViewRequestBuilder useCustomSkipView(boolean useCustomSkipView) {
            request.useCustomSkipView = useCustomSkipView;
            return this;
        }

        public AdViewRequestBuilder customRender(ATNativeAdCustomRender customRender) {
            request.customRender = customRender;
            return this;
        }

        public AdViewRequestBuilder nativeListener(NativeAdListenerBase listener) {
            request.listener = listener;
            return this;
        }

        public AdViewRequestBuilder bannerListener(MixBannerEventListener listener) {
            request.bannerListener = listener;
            return this;
        }

        public AdViewRequest build() {
            return request;
        }
    }
}
