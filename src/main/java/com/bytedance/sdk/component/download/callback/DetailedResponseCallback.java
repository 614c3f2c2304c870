package com.bytedance.sdk.component.download.callback;

import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.cache.BaseRequest;

import java.io.IOException;

/** A callback that also gets the status and times of an answer that could not be read. */
public interface DetailedResponseCallback extends ResponseCallback {
    void onFailureWithResponse(BaseRequest request, IOException e, CacheResponse response);
}
