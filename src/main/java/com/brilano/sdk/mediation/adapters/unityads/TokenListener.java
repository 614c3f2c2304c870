/*
 * Turns a Unity Ads bid token into a UnityBidRequestInfo and hands it to the listener stored on a
 * BidInitCallback, or reports a failure when the token is null or empty.
 */
package com.brilano.sdk.mediation.adapters.unityads;

import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.unity3d.ads.IUnityAdsTokenListener;

class TokenListener implements IUnityAdsTokenListener {
    final BidInitCallback this$0;

    public TokenListener(BidInitCallback callback) {
        this.this$0 = callback;
    }

    @Override
    public void onUnityAdsTokenReady(String token) {
        UnityAdsInitManager.getTag();
        if (!TextUtils.isEmpty(token)) {
            UnityBidRequestInfo bidRequestInfo = new UnityBidRequestInfo(this.this$0.format, token);
            BidInitCallback callback = this.this$0;
            // The request info is built from the callback's format, then filled with banner data
            // from that format and the callback's extras map before it is delivered.
            bidRequestInfo.fillBannerData(callback.format, callback.map);
            ATBidRequestInfoListener listener = this.this$0.listener;
            if (listener != null) {
                listener.onSuccess(bidRequestInfo);
                return;
            }
            return;
        }
        // With a null or empty token, the listener, if present, gets onFailed with the string from
        // SigL360.d(24223).
        ATBidRequestInfoListener listener2 = this.this$0.listener;
        if (listener2 != null) {
            listener2.onFailed(SigL360.d(24223));
        }
    }
}
