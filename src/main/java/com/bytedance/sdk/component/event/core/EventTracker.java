/*
 * A process-wide facade over the EventManager singleton. init must run first, because it copies
 * every component from InitParams into EventManager and sets the worker's flush interval and batch
 * size. Until a config is set, start, stop, addEvent and both sendEvent overloads return without
 * doing anything, because each first requires a config, a context and a report executor. The
 * sendEvent overloads also require the config to be enabled and apply mode-specific argument
 * checks before forwarding, while setEnabled forwards with no checks at all.
 */
package com.bytedance.sdk.component.event.core;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.dispatch.worker.EventWorker;
import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.eventreport.EventReporter;
import com.bytedance.sdk.component.event.core.upload.strategy.UploadStrategies;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class EventTracker {

    public static final EventTracker instance = new EventTracker();

    /**
     * Drops the entry silently when it is null or when init has not yet supplied a config, context
     * and report executor. Unlike sendEvent, it does not consult isEnabled or the mode.
     */
    private void submitEvent(EventEntry entry) {
        EventConfig config = EventManager.getInstance().getConfig();
        if (entry == null) {
            return;
        }
        if (config == null) {
            return;
        }
        if (EventManager.getInstance().getContext() == null) {
            return;
        }
        // The report executor is only tested for null and never used, so it serves as a readiness
        // check.
        Executor weak = config.getReportExecutor();
        if (weak == null) {
            return;
        }
        EventManager.getInstance().addEvent(entry);
    }

    /**
     * Checks context, params and params' config in that order, each through
     * EventLogger.checkNotNull with its own decoded message. The third check dereferences params,
     * so it relies on the second.
     */
    private void checkInitArgs(InitParams params, Context context) {
        EventLogger.checkNotNull(context, StringDecoder.d(505));
        EventLogger.checkNotNull(params, StringDecoder.d(88297));
        EventLogger.checkNotNull(params.getConfig(), StringDecoder.d(88298));
        
    }

    /**
     * Loads the key whitelist only in mode zero. Off the main thread it runs inline; on the main
     * thread it is handed to the config's general executor. It is skipped when that config or
     * executor is null.
     */
    private void initWhitelist(InitParams params) {
        Looper looper = Looper.myLooper();
        if (looper != Looper.getMainLooper() && EventReporter.isModeZero()) {
            EventReporter.initKeyWhitelist();
            return;
        }
        EventConfig config = params.getConfig();
        if (config == null) {
            return;
        }
        if (EventReporter.isModeZero()) {
            Executor executor = config.getExecutor();
            if (executor == null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    EventReporter.initKeyWhitelist();
                }
            });
        }
    }

    public void start() {
        EventConfig config = EventManager.getInstance().getConfig();
        if (config == null) {
            return;
        }
        if (EventManager.getInstance().getContext() == null) {
            return;
        }
        Executor weak = config.getReportExecutor();
        if (weak == null) {
            return;
        }
        EventManager.getInstance().start();
    }

    public void stop() {
        EventConfig config = EventManager.getInstance().getConfig();
        if (config == null) {
            return;
        }
        if (EventManager.getInstance().getContext() == null) {
            return;
        }
        Executor weak = config.getReportExecutor();
        if (weak == null) {
            return;
        }
        EventManager.getInstance().stop();
    }

    public void addEvent(EventEntry eventEntry) {
        submitEvent(eventEntry);
    }

    public void init(InitParams params, Context context) {
        checkInitArgs(params, context);

        EventManager.getInstance().setContext(context);
        EventManager.getInstance().setEventStore(params.getEventStore());
        EventManager.getInstance().setUploader(params.getUploader());
        EventManager.getInstance().setLogger(params.getLogger());
        EventManager.getInstance().setMonitor(params.getMonitor());
        EventManager.getInstance().setFilter(params.getFilter());
        EventManager.getInstance().setIdentity(params.getIdentity());
        // When params has no upload strategy, UploadStrategies.DEFAULT is passed on instead of
        // null.
        EventManager.getInstance().setUploadStrategy(
                params.getUploadStrategy() == null ? UploadStrategies.DEFAULT : params.getUploadStrategy());
        EventManager.getInstance().setConfig(params.getConfig());
        EventManager.getInstance().setDeviceInfo(params.getDeviceInfo());
        EventManager.getInstance().setNetworkClient(params.getNetworkClient());
        // These are static setters on EventWorker, so the values apply to every worker and are not
        // tied to this tracker.
        EventWorker.setFlushInterval(params.getFlushInterval());
        EventWorker.setBatchSize(params.getBatchSize());

        initWhitelist(params);

    }

    public void sendEvent(String key, List<String> keyTags, boolean value, Map<String, String> tags, int reportType,
            String EventLevel) {
        EventConfig config = EventManager.getInstance().getConfig();
        if (config == null) {
            return;
        }

        if (EventManager.getInstance().getContext() == null) {
            return;
        }

        Executor weak = config.getReportExecutor();
        if (weak == null) {
            return;
        }

        if (!config.isEnabled()) {
            return;
        }

        // Mode 1 needs a non-empty keyTags list, and mode 0 also needs a non-empty key; any other
        // mode skips both checks. Example: with key "" and tags ["a"], mode 0 returns here while
        // mode 1 forwards the event.
        if (config.getMode() == 1) {
            if (keyTags == null || keyTags.isEmpty()) {
                return;
            }
        } else if (config.getMode() == 0) {
            if (TextUtils.isEmpty(key) || keyTags == null || keyTags.isEmpty()) {
                return;
            }
        }

        EventManager.getInstance().sendEvent(key, keyTags, value, tags, reportType, EventLevel);
    }

    public void sendEvent(String event, boolean value) {
        EventConfig config = EventManager.getInstance().getConfig();
        if (config == null) {
            return;
        }

        if (EventManager.getInstance().getContext() == null) {
            return;
        }

        Executor weak = config.getReportExecutor();
        if (weak == null) {
            return;
        }

        if (!config.isEnabled()) {
            return;
        }

        // Only mode 0 rejects a null or empty event name; other modes forward it as given.
        if (config.getMode() == 0) {
            if (TextUtils.isEmpty(event)) {
                return;
            }
        }

        EventManager.getInstance().sendEvent(event, value);
    }

    public void setEnabled(boolean enable) {
        EventManager.getInstance().setEnabled(enable);
    }
}
