package com.brilano.sdk.core.common.request;

import com.brilano.sdk.core.api.AdError;

/** Told how one of the SDK's server requests went: started, finished with its data, failed or cancelled. */
public interface LoadListener {
    void onLoadStart(int requestCode);

    void onLoadFinish(int requestCode, Object data);

    void onLoadError(int requestCode, String message, AdError error);

    void onLoadCanceled(int requestCode);
}
