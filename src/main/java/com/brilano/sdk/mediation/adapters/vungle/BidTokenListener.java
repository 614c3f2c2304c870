/*
 * Turns the outcome of a bid-token request into a call on the ATBidRequestInfoListener held by a
 * BidRequestInitCallback. A non-empty token is wrapped, with that callback's context and map, into
 * a VungleBidRequestInfo and passed to onSuccess. An empty token or a token error goes to onFailed
 * instead.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.vungle.ads.BidTokenCallback;

class BidTokenListener implements BidTokenCallback {
    final BidRequestInitCallback bidRequestInitCallback;

    public BidTokenListener(BidRequestInitCallback bidRequestInitCallback) {
        this.bidRequestInitCallback = bidRequestInitCallback;
    }

    @Override
    public void onBidTokenCollected(String token) {
        // TextUtils.isEmpty is true for both null and "", so neither case reaches
        // VungleBidRequestInfo.
        if (TextUtils.isEmpty(token)) {
            ATBidRequestInfoListener listener = bidRequestInitCallback.listener;
            if (listener != null) {
                listener.onFailed(StringDecoder.d(24223));
            }
            return;
        }
        VungleBidRequestInfo tokenInfoUnit = new VungleBidRequestInfo(bidRequestInitCallback.context, bidRequestInitCallback.map, token);
        ATBidRequestInfoListener listener = bidRequestInitCallback.listener;
        if (listener != null) {
            listener.onSuccess(tokenInfoUnit);
        }

    }

    @Override
    public void onBidTokenError(String error) {
        ATBidRequestInfoListener listener = bidRequestInitCallback.listener;
        if (listener != null) {
            listener.onFailed(error);
        }
    }
}
