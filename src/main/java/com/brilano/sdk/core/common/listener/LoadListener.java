package com.brilano.sdk.core.common.listener;

import com.brilano.sdk.core.api.AdError;

/**
 * Told by a placement's reload control when its placement loaded or failed.
 */
public interface LoadListener {
    void onLoaded(String placementId);

    void onLoadFailed(String placementId, AdError adError);
}
