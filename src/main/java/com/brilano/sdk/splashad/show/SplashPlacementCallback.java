package com.brilano.sdk.splashad.show;

import com.brilano.sdk.core.common.control.AdLoadCallback;
import com.brilano.sdk.core.common.listener.LoadListener2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The splash placement's callback on its manager: the manager binds each load's callback to it by
 * the load's request id (PlacementAdManager.setListener, its one placement callback). Nothing reads
 * the bound callbacks yet.
 */
final class SplashPlacementCallback implements LoadListener2 {
    private final Map<String, AdLoadCallback> callbacks = new ConcurrentHashMap<>();

    @Override
    public void bindCallback(String requestId, AdLoadCallback callback) {
        if (requestId != null && callback != null) {
            callbacks.put(requestId, callback);
        }
    }
}
