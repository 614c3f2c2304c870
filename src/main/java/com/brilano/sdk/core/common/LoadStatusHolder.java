package com.brilano.sdk.core.common;

import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.control.AdLoadCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A placement's callbacks for its running load: PlacementAdManager adds each caller's callback and
 * ends the load through onResult (type 0 loaded, 1 failed), which answers every callback once.
 */
public class LoadStatusHolder {
    public String placementId;
    public String format;
    private final List<AdLoadCallback> callbacks = new CopyOnWriteArrayList<>();

    public void setCallback(AdLoadCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(AdLoadCallback callback) {
        callbacks.remove(callback);
    }

    public void onResult(int type, AdLoadParams request, AdInstance ad, AdError error) {
        for (AdLoadCallback callback : callbacks) {
            callbacks.remove(callback);
            if (type == 0) {
                callback.onAdLoaded();
            } else {
                callback.onAdLoadFail(error);
            }
        }
    }
}
