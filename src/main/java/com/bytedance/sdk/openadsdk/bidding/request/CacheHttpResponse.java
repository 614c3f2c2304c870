package com.bytedance.sdk.openadsdk.bidding.request;

import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.event.core.task.HttpResponse2;

/**
 * The event engine's view of an answer from the SDK's request client (EventLogFactory's requests); a missing answer
 * reads as a failure without a code.
 */
class CacheHttpResponse implements HttpResponse2 {

    private final CacheResponse response;

    CacheHttpResponse(CacheResponse response) {
        this.response = response;
    }

    @Override
    public boolean isSuccess() {
        return response != null && response.isSuccess();
    }

    @Override
    public int getCode() {
        return response == null ? 0 : response.getCode();
    }

    @Override
    public String getMessage() {
        return response == null ? "" : response.getMessage();
    }
}
