package com.brilano.sdk.mediation.adapters.mbg;

import android.content.Context;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.util.Map;

/**
 * The start that MbgInitManager.requestBidInfo waits for: once the SDK has started, BidInfoTask
 * builds the bid request info from what this callback carries (on the manager's thread pool); a
 * failed start is the bid info's failure.
 */
class BidInitCallback implements MediationInitCallback {
    final MbgInitManager manager;
    final Context context;
    final Map<String, Object> map;
    final int adType;
    final Map<String, Object> extras;
    final ATBidRequestInfoListener listener;

    BidInitCallback(MbgInitManager manager, Context context, Map<String, Object> map, int adType,
                    Map<String, Object> extras, ATBidRequestInfoListener listener) {
        this.manager = manager;
        this.context = context;
        this.map = map;
        this.adType = adType;
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        manager.runOnThreadPool(new BidInfoTask(this));
    }

    @Override
    public void onFail(String errorMsg) {
        if (listener != null) {
            listener.onFailed(errorMsg);
        }
    }
}
