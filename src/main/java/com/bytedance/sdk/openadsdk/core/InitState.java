package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Where the SDK's init stands (init.SdkInitializer): its status (0 not started, 1 succeeded, 2 failed, 3 running),
 * when it started, whether its core has started and its settings are loaded, and the data it was given.
 */
public final class InitState {
    public static final AtomicBoolean initStarted = new AtomicBoolean(false);
    public static volatile long startTime;
    public static volatile boolean sdkInitialized;
    private static volatile int status;
    private static volatile boolean configured;
    private static volatile String initData;

    private InitState() {
    }

    public static int getStatus() {
        return status;
    }

    public static void setStatus(int value) {
        status = value;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }

    public static void setInitData(String data) {
        initData = data;
    }

    public static String getInitData() {
        return initData;
    }

    /** The settings are loaded: the SDK is configured. */
    public static void markConfigured() {
        configured = true;
    }

    public static boolean isConfigured() {
        return configured;
    }

    /** The executor the SDK's tasks run on: the shared one. */
    public static ExecutorService prepareExecutor() {
        return ThreadUtils.getExecutor();
    }
}
