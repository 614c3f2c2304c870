package com.brilano.sdk.mediation.adapters.bidmachine;

import android.content.Context;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.util.Map;

import io.bidmachine.BidMachine;

/**
 * Links start-up to the bid token: once BidMachine has started, its token is asked for the format
 * the placement type maps to, and BmaBidTokenCallback turns it into the bid info; a failed start
 * goes straight to the bid listener.
 */
class BmaInitManager$BidRequestCallback implements MediationInitCallback {
    final BmaInitManager manager;
    final Context context;
    final int placementType;
    final Map<String, Object> map;
    final ATBidRequestInfoListener listener;

    BmaInitManager$BidRequestCallback(BmaInitManager manager, Context context, int placementType, Map<String, Object> map,
                                      ATBidRequestInfoListener listener) {
        this.manager = manager;
        this.context = context;
        this.placementType = placementType;
        this.map = map;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        BidMachine.getBidToken(context, BmaInitManager.resolveAdsFormat(manager, placementType, map), new BmaBidTokenCallback(this));
    }

    @Override
    public void onFail(String errorMsg) {
        if (listener != null) {
            listener.onFailed(errorMsg);
        }
    }
}
