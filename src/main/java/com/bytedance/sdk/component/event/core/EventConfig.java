package com.bytedance.sdk.component.event.core;

import android.content.Context;
import android.os.HandlerThread;

import com.bytedance.sdk.component.cache.task.StoredTask;
import com.bytedance.sdk.component.event.core.task.HttpRequest2;
import com.bytedance.sdk.component.event.log.model.EventEntry;

import java.util.concurrent.Executor;

import org.json.JSONObject;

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

    /** Where the engine's reports and flushes run; the scheduler falls back to getExecutor() when null. */
    Executor getReportExecutor();

    /** 0, 1 or 2: which argument checks EventTracker applies and how the report queues load and flush. */
    int getMode();

    /** Whether the scheduler counts its entries for the stats report. */
    boolean isStatsEnabled();

    /** Whether a queue waits its own delay (getDelay) before a flush instead of the handler timeout. */
    boolean isDynamicDelay();

    /** The session detail the stats report carries, or null. */
    SessionDetail getSessionDetail();

    /** How many events a queue buffers before it writes them at once. */
    int getMaxBatchSize();

    /** Opens an event row stored encrypted. */
    String decrypt(String data);

    /** Wraps the stats report as an entry for the worker. */
    EventEntry buildStatsEntry(JSONObject report);

    // The members below are named as the SDK's own config (bidding BidNetworkConfig) overrides them.

    /** How long the engine's handler thread may stay idle (ms). */
    long getIdleTime();

    /** Seals an event row before it is stored. */
    String encrypt(String data);

    /** Whether the stats report carries the detailed counters. */
    boolean isVerboseLog();

    boolean isSyncMode();

    /** The debug flag the stats report carries (the same key as the init report's debug-log flag). */
    boolean isDebugMode();

    boolean isCacheEnabled();
}
