package com.brilano.sdk.mediation.adapters.unityads;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.unity3d.ads.AdFormat;
import com.unity3d.ads.UnityAds;

import java.util.Map;

/**
 * Links start-up to the bid token: once Unity Ads has started it asks for a token, which
 * TokenListener turns into bid request info; a failed start goes straight to the bid listener.
 */
class BidInitCallback implements MediationInitCallback {
    final UnityAdsInitManager manager;
    final AdFormat format;
    final Map<String, Object> map;
    final ATBidRequestInfoListener listener;

    BidInitCallback(UnityAdsInitManager manager, AdFormat format, Map<String, Object> map, ATBidRequestInfoListener listener) {
        this.manager = manager;
        this.format = format;
        this.map = map;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        UnityAds.getToken(new TokenListener(this));
    }

    @Override
    public void onFail(String errorMsg) {
        if (listener != null) {
            listener.onFailed(errorMsg);
        }
    }
}
