package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.vungle.ads.VungleAds;

import java.util.Map;

/**
 * Links start-up to the bid token: once Vungle has started it asks for a bidding token; a failed
 * start goes straight to the bid listener.
 */
class BidRequestInitCallback implements MediationInitCallback {
    final VungleInitManager manager;
    final Context context;
    final ATBidRequestInfoListener listener;
    final Map<String, Object> map;

    BidRequestInitCallback(VungleInitManager manager, Context context, ATBidRequestInfoListener listener, Map<String, Object> map) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
        this.map = map;
    }

    @Override
    public void onSuccess() {
        VungleAds.getBiddingToken(context, new BidTokenListener(this));
    }

    @Override
    public void onFail(String errorMsg) {
        if (listener != null) {
            listener.onFailed(errorMsg);
        }
    }
}
