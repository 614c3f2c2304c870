package com.kwai.network.core;

import java.util.concurrent.ExecutorService;

/** The SDK's background executor, registered at init. */
public interface ExecutorProvider {
    ExecutorService getExecutor();

    void execute(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMs);
}
