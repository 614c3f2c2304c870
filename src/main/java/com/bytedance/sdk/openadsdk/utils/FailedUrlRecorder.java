package com.bytedance.sdk.openadsdk.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses of the SDK's event requests that failed, the latest 20 kept, oldest first.
 */
public final class FailedUrlRecorder {

    private static final int LIMIT = 20;
    private static final List<String> urls = new ArrayList<>();

    public static synchronized void record(String url) {
        if (urls.size() == LIMIT) {
            urls.remove(0);
        }
        urls.add(url);
    }
}
