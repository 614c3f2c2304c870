package com.bytedance.sdk.component.event.engine;

import android.content.Context;

import com.bytedance.sdk.component.event.core.EventTracker;
import com.bytedance.sdk.component.event.core.InitParams;
import com.bytedance.sdk.component.event.core.dispatch.TaskScheduler;
import com.bytedance.sdk.component.event.engine.model.record.EventRecord;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The SDK's entry to the event engine (bidding's EventReporter inits, starts and feeds it): init hands the config's
 * engine config and requester to EventTracker.init; records go to EventTracker's worker, url events to its stored url
 * requests.
 */
public final class EventEngine {

    private static volatile EngineConfig config;

    private EventEngine() {
    }

    /** The worker keeps its own flush interval and batch size (EngineConfig carries none). */
    public static synchronized void init(EngineConfig engineConfig, Context context) {
        EventTracker.instance.init(new InitParams(engineConfig.getNetworkConfig(), engineConfig.getRequester(), 0, 0), context);
        config = engineConfig;
    }

    public static boolean needsInit() {
        return config == null;
    }

    public static void start() {
        EventTracker.instance.start();
    }

    /** Lets the worker send again. */
    public static void resume() {
        EventTracker.instance.setEnabled(true);
    }

    /** Starts the worker if it is not running and wakes it to send what waits. */
    public static void flush() {
        TaskScheduler.INSTANCE.restart();
    }

    public static void addEvent(EventRecord record) {
        EventTracker.instance.addEvent(record);
    }

    /** A raw event is its JSON text; text that is not JSON is dropped. What 'logged' changes is not shown in the tree. */
    public static void addRawEvent(String rawData, boolean logged) {
        try {
            EventTracker.instance.addEvent(new EventRecord(UUID.randomUUID().toString(), new JSONObject(rawData)));
        } catch (Exception ignored) {
        }
    }

    /** Tracking urls: each is sent, and retried from the store, with the session value filled in. */
    public static void addUrlEvents(String session, List<String> urls, boolean background, int priority, String tag) {
        EventTracker.instance.sendEvent(session, urls, background, null, priority, tag);
    }
}
