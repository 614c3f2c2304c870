package com.bytedance.sdk.component.http.request;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The dispatcher a call runs through: the executor for enqueued calls, the running and queued
 * call lists and the cap on their total.
 */
public abstract class ActionState {
    public abstract List<Call> getQueuedCalls();

    public abstract ExecutorService getExecutorService();

    public abstract List<Call> getRunningCalls();

    public abstract int getMaxRequests();

    public abstract void setMaxRequests(int maxRequests);
}
