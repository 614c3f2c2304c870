package com.bytedance.sdk.component.http.request.internal.config;

import java.util.concurrent.ExecutorService;

/** Supplies the shared executor that requests may run on; none while it is not enabled. */
public interface ExecutorProvider {
    boolean isEnabled();

    ExecutorService getExecutor();
}
