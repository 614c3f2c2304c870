package com.belrenor.webview3;

import com.belrenor.error.ApiError;

// Told how a template page's load ends: loaded (also when the wait runs out) or failed.
public interface LoadListener {
    void onLoaded();

    void onError(ApiError error);
}
