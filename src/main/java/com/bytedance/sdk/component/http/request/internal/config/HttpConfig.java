package com.bytedance.sdk.component.http.request.internal.config;

/**
 * Process-wide request configuration. It only holds the executor provider the host installs
 * (ImageManager); the tree shows no reader of it yet.
 */
public final class HttpConfig {
    private static volatile ExecutorProvider executorProvider;

    private HttpConfig() {
    }

    public static void setExecutorProvider(ExecutorProvider provider) {
        executorProvider = provider;
    }
}
