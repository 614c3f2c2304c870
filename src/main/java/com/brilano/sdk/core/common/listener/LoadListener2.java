package com.brilano.sdk.core.common.listener;

import com.brilano.sdk.core.common.control.AdLoadCallback;

/**
 * Bound by a placement's manager to the callback of each load, by the load's request id.
 */
public interface LoadListener2 {
    void bindCallback(String requestId, AdLoadCallback callback);
}
