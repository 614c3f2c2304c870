package com.bytedance.sdk.component.network.http.impl;

import com.bytedance.sdk.component.http.request.ActionState;
import com.bytedance.sdk.component.http.request.Call;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * A second route for calls that shares the client's executor and has no cap on running calls.
 * Calls take it only while the shared instance is set and enabled; nothing in the tree sets the
 * instance, so every call goes through the client's Dispatcher.
 */
public class ConnectionPool extends ActionState {
    public static volatile ConnectionPool instance;

    private final ExecutorService executorService;
    private final List<Call> runningCalls = new CopyOnWriteArrayList<>();
    private final List<Call> queuedCalls = new CopyOnWriteArrayList<>();
    private int maxRequests = Integer.MAX_VALUE;
    private boolean enabled;
    private boolean reuseEnabled;

    public ConnectionPool(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReuseEnabled() {
        return reuseEnabled;
    }

    @Override
    public List<Call> getQueuedCalls() {
        return queuedCalls;
    }

    @Override
    public ExecutorService getExecutorService() {
        return executorService;
    }

    @Override
    public List<Call> getRunningCalls() {
        return runningCalls;
    }

    @Override
    public int getMaxRequests() {
        return maxRequests;
    }

    @Override
    public void setMaxRequests(int maxRequests) {
        this.maxRequests = maxRequests;
    }
}
