package com.bytedance.sdk.component.download.callback;

import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.cache.BaseRequest;

import java.io.IOException;

/** The outcome of a request run in the background. */
public interface ResponseCallback {
    void onSuccess(BaseRequest request, CacheResponse response);

    void onFailure(BaseRequest request, IOException e);
}
