package com.belrenor.deviceinfo;

import com.belrenor.sdk.api.AdError;

// Told when a request starts, and how it ends.
public interface LoadListener {
    void onStart(int requestId);

    void onSuccess(int requestId, Object result);

    void onFailure(int requestId, String message, AdError error);
}
