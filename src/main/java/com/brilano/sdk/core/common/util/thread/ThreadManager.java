package com.brilano.sdk.core.common.util.thread;

/**
 * The SDK's threads are Schedulers2.TaskExecutor's pools. SdkCore.applyStrategy tells this manager
 * that a new app strategy came in; the strategy (ConfigResult) holds no thread values, so there is
 * nothing to apply and the pools stay as they are.
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void onConfigUpdated() {
    }
}
