package com.bytedance.sdk.openadsdk.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * How the SDK's register requests have gone: the failures since the last success and the last address that failed.
 */
public final class RequestStats {

    private static final AtomicInteger failures = new AtomicInteger(0);
    private static volatile String lastFailedUrl;

    public static void onSuccess() {
        failures.set(0);
    }

    public static void onFailure(String url) {
        failures.incrementAndGet();
        lastFailedUrl = url;
    }
}
