/*
 * Times image requests as a listener: onRequestStart stamps a start time, and onRequestEnd adds
 * the time since the latest start to a running total.
 */
package com.bytedance.sdk.openadsdk.image;

import com.StringDecoder;
import com.bytedance.sdk.component.image.Listener;
import com.bytedance.sdk.component.image.RequestCallback;

/**
 * 统计图片请求耗时的监听器
 */
public class RequestTracker implements Listener {
    private final String tag;
    /**
     * 请求开始的时间
     */
    private long startTime = 0;
    /**
     * 请求总耗时
     */
    private long totalElapsed;

    /**
     * A static counter shared by all instances. Each new tracker increments it and appends the
     * value to its tag, so the first tracker gets suffix 1.
     */
    private static int instanceCount = 0;
    private boolean started;

    public RequestTracker() {
        instanceCount++;
        this.tag = StringDecoder.d(27699) + instanceCount;
    }


    @Override
    public void onRequestEnd(String requestId, RequestCallback responseCallback) {
        long end = System.currentTimeMillis();
        // Only one start time is kept, so the duration is measured from the most recent
        // onRequestStart on this tracker.
        long elapsed = end - startTime;
        totalElapsed += elapsed;
        normalizeKey(requestId, responseCallback);
    }

    @Override
    public void onRequestStart(String requestId, RequestCallback responseCallback) {
        // Only the first start on this tracker calls the URL and size getters; later starts just
        // reset startTime.
        if (!started) {
            responseCallback.getRequestUrl();
            responseCallback.getWidth();
            responseCallback.getHeight();
            started = true;
        }
        startTime = System.currentTimeMillis();
        normalizeKey(requestId, responseCallback);
    }

    private String normalizeKey(String requestId, RequestCallback responseCallback) {
        return requestId;
    }
}
