package com.bytedance.sdk.component.image;

import java.util.concurrent.ExecutorService;

/** The executors the loader runs on: fetch and disk work, and other tasks. */
public interface ExecutorSupplier {
    ExecutorService ioExecutor();

    ExecutorService taskExecutor();
}
