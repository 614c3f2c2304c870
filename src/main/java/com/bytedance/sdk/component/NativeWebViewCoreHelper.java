package com.bytedance.sdk.component;

import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;

/** Where the SDK's web views get their threads from (init.SdkInitializer installs the SDK's own). */
public final class NativeWebViewCoreHelper {

    /** Makes a named handler thread of a priority level, and gives the executor for background work. */
    public interface ThreadProvider {
        HandlerThread createHandlerThread(String tag, int level);

        ExecutorService getExecutor();
    }

    private static volatile ThreadProvider threadProvider;

    private NativeWebViewCoreHelper() {
    }

    public static void setThreadProvider(ThreadProvider provider) {
        threadProvider = provider;
    }

    public static ThreadProvider getThreadProvider() {
        return threadProvider;
    }
}
