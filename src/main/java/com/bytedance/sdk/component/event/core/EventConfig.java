package com.bytedance.sdk.component.event.core;

import android.content.Context;
import android.os.HandlerThread;

import com.bytedance.sdk.component.cache.task.StoredTask;
import com.bytedance.sdk.component.event.core.task.HttpRequest2;

import java.util.concurrent.Executor;

/**
 * The host's settings for the event engine, handed to EventManager.setConfig (EventTracker.init passes
 * InitParams.getConfig()). Only the members that the built callers use.
 */
public interface EventConfig {

    /** A background thread for the engine's handler, or null to let the caller make its own. */
    HandlerThread createHandlerThread(String name, int priority);

    /** Where the engine's tasks run (DefaultTaskScheduler's requests); null while there is none. */
    Executor getExecutor();

    /** Whether the engine may send at all. */
    boolean isEnabled();

    /** How many attempts a stored task with this tag gets before it is dropped. */
    int getMaxRetryCount(String tag);

    /** Whether a request may go out now (e.g. the network is up). */
    boolean canSend(Context context);

    /** 0: a task's url gets its time and value placeholders filled before it is sent. */
    int getPlaceholderMode();

    /** A new request for one upload, or null when none may be made. */
    HttpRequest2 createRequest();

    /** The value of the header every request carries. */
    String getDefaultHeaderValue();

    /** How one attempt of a stored task ended: success, its code, how long it took. */
    void onRequestResult(boolean success, int code, long elapsedMillis, StoredTask task);
}
