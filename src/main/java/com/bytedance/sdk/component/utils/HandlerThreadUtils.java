package com.bytedance.sdk.component.utils;

import android.os.HandlerThread;
import android.os.Process;

/**
 * Makes the SDK's named background looper threads, started, so that callers can take their looper at once.
 */
public final class HandlerThreadUtils {

    public static HandlerThread create(String name, int priority) {
        HandlerThread thread = new HandlerThread(name, priority);
        thread.start();
        return thread;
    }

    public static HandlerThread create(String name) {
        return create(name, Process.THREAD_PRIORITY_DEFAULT);
    }

    public static HandlerThread newThread(String name, int priority) {
        return create(name, priority);
    }

    public static HandlerThread newHandlerThread(String name, int priority) {
        return create(name, priority);
    }
}
