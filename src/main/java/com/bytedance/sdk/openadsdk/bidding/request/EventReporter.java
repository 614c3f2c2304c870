/*
 * Each report method first initializes the engine when EventEngine.needsInit says so, then adds
 * its item. An AtomicBoolean guards init so that only one caller builds the engine config. A
 * failed init clears that flag, so a later report tries again. Channel, app id and log level are
 * read from the settings at the moment of first init. URL lists are posted to the main thread
 * instead of being queued on the caller's thread.
 */
package com.bytedance.sdk.openadsdk.bidding.request;

import android.content.Context;

import com.SigL360;
import com.bytedance.sdk.component.event.engine.EngineConfig;
import com.bytedance.sdk.component.event.engine.EventEngine;
import com.bytedance.sdk.component.event.core.entry.policy.RetryPolicy;
import com.bytedance.sdk.component.event.engine.model.record.EventRecord;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.gl.request.RequestExecutor;
import com.bytedance.sdk.openadsdk.report.AdEventPayload;
import com.bytedance.sdk.openadsdk.report.ReportTaskRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Initializes the event engine and hands events over to it.
 */
public class EventReporter {

    public static AtomicInteger sendCount = new AtomicInteger(0);

    /**
     * Set to true before the engine is built, so a concurrent second caller skips init. It goes
     * back to false only if init throws.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void flushEvents() {
        EventEngine.flush();
    }

    public static void startService() {
        try {
            // start is called before resume. A failure in either is logged and not rethrown.
            EventEngine.start();

            EventEngine.resume();
        } catch (Throwable e) {
            LogUtils2.log(SigL360.d(99267), e.getMessage());
        }
    }

    /**
     * @return executor
     */
    public static RequestExecutor getReporter() {
        return AdRequestExecutor.INSTANCE;
    }

    /**
     * set initialized and start sdk
     *
     * @param ctx context
     */
    public static void init(Context ctx) {
        try {
            // ensure only init once
            if (initialized.compareAndSet(false, true)) {
                // Settings are read while the config is built, so a failure there is caught below
                // and the flag is reset.
                EventEngine.init
                        (
                                new EngineConfig.Builder()
                                        .requester(new BidRequester())
                                        .primaryPolicy(RetryPolicy.oneDay())
                                        .secondaryPolicy(RetryPolicy.threeDay())
                                        .defaultPolicy(RetryPolicy.unlimited())
                                        .networkConfig(new BidNetworkConfig())
                                        // set customize DbConfig
                                        .dbConfig(EventDbConfig.INSTANCE)
                                        .channel(AppContext.getSettings().getChannel())
                                        .appId(AppContext.getSettings().getAppId())
                                        .logLevel(AppContext.getSettings().getLogLevel())
                                        .build()
                                ,
                                ctx
                        );

                // Runs only on the call that actually performed init.
                EventReporter.flushEvents();
            }
        } catch (Throwable e) {
            LogUtils2.log(SigL360.d(99267), e.getMessage());
            // reset so that initialization can be tried again
            initialized.set(false);
        }
    }

    public static void reportEvent(AdEventPayload payload) {
        // The payload's request id becomes the record id. Priority is 1 when the payload allows
        // the ad id and 2 otherwise. Type 0 separates these records from the type-1 records that
        // AdRequestExecutor queues.
        EventRecord record = new EventRecord(payload.getRequestId(), payload);
        record.setPriority(payload.isAdIdAllowed() ? (byte) 1 : (byte) 2);
        record.setType((byte) 0);
        if (EventEngine.needsInit()) {
            // init once if not initialized
            EventReporter.init(AppContext.getContext());
        }

        EventEngine.addEvent(record);
    }

    /**
     * @param eventRawData event raw data
     */
    public static void reportEvent(String eventRawData) {
        // Behaves like reportEventWithFlag with the flag false.
        reportEventWithFlag(eventRawData, false);
    }

    public static void reportEventWithFlag(String eventRawData, boolean logged) {
        if (EventEngine.needsInit()) {
            // init once if not initialized
            EventReporter.init(AppContext.getContext());
        }

        EventEngine.addRawEvent(eventRawData, logged);
    }

    public static void reportEventList(final List<String> urls, final int eventType, final String isAdWrapMaterial) {
        // A null or empty list returns before anything is posted.
        if (urls == null || urls.isEmpty()) {
            return;
        }

        // The lazy init, the session lookup and the enqueue all run inside this task on the main
        // thread.
        ReportTaskRunner.runOnMainThread(new NamedRunnable(SigL360.d(12876)) {
            @Override
            public void run() {
                if (EventEngine.needsInit()) {
                    // init once if not initialized
                    EventReporter.init(AppContext.getContext());
                }

                EventEngine.addUrlEvents(AdSessionInfo.getSessionInfo(AppContext.getContext()), urls, true, eventType, isAdWrapMaterial);
            }
        });
    }
}
