package com.brilano.sdk.mediation.adapters.ironsource;

import android.content.Context;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.util.Map;

/**
 * Links start-up to the bid info: once IronSource has started, BidRequestTask builds the bid info
 * on the thread pool; a failed start goes straight to the bid listener.
 */
class IronsourceInitManager$BidRequestCallback implements MediationInitCallback {
    final IronsourceInitManager manager;
    final Context context;
    final Map<String, Object> map;
    final int adSize;
    final ATBidRequestInfoListener listener;

    IronsourceInitManager$BidRequestCallback(IronsourceInitManager manager, Context context, Map<String, Object> map, int adSize,
                                             ATBidRequestInfoListener listener) {
        this.manager = manager;
        this.context = context;
        this.map = map;
        this.adSize = adSize;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        manager.runOnThreadPool(new IronsourceInitManager$BidRequestCallback$BidRequestTask(this));
    }

    @Override
    public void onFail(String errorMsg) {
        if (listener != null) {
            listener.onFailed(errorMsg);
        }
    }
}
