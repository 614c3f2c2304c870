package com.kwai.network.core;

/** How a pool made by ViewUtils.createExecutor queues its tasks: in arrival order, or by priority. */
public enum QueueMode {
    FIFO,
    PRIORITY
}
