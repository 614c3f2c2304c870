/*
 * Merges concurrent requests for one cache key. Each request is appended to a per-key list in the
 * loader's shared pendingRequests map. Only the request that makes the list one long returns true
 * and goes on; later ones return false and wait.
 */
package com.bytedance.sdk.component.bme.feh.feh;

import com.SigL360;
import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.ImageRequest;
import com.bytedance.sdk.component.image.Listener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class bme implements on {

    @Override
    public String nb() {
        return SigL360.d(27351);
    }

    @Override
    public boolean nb(ImageRequest request, Listener listener, BaseModel callback) {
        String cacheKey = request.getKey();

        Map<String, List<ImageRequest>> pendingKeys = request.getLoader().pendingRequests();
        request.getLoadType();
        request.getRequestUrl();
        List<ImageRequest> pendingRequests;
        // Locking the map makes get-then-put atomic, so two first requests for one key cannot each
        // create their own list.
        synchronized (pendingKeys) {
            pendingRequests = pendingKeys.get(cacheKey);

            if (pendingRequests == null) {
                pendingRequests = new CopyOnWriteArrayList<>();
                pendingKeys.put(cacheKey, pendingRequests);
            }
        }
        // Only the first request for a key goes on; later ones wait in the list
        synchronized (pendingRequests) {
            pendingRequests.add(request);
            int queueSize = pendingRequests.size();

            if (queueSize > 1) {
                request.getLoadType();
                request.getRequestUrl();
                return false;
            }
        }
        return true;
    }
}
