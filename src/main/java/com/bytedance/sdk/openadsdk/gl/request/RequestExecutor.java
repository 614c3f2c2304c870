package com.bytedance.sdk.openadsdk.gl.request;

import com.bytedance.sdk.openadsdk.report2.ApiTask;

/**
 * Takes the SDK's report tasks and sends what they build (the bidding AdRequestExecutor queues them on the event engine).
 */
public interface RequestExecutor {

    void execute(ApiTask request);

    /** Sends the task's payload; an immediate one goes ahead of the others. */
    void sendRequest(ApiTask request, boolean isRealImmediately);
}
