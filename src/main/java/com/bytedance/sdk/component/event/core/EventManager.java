package com.bytedance.sdk.component.event.core;

import android.content.Context;

import com.bytedance.sdk.component.cache.task.TaskSchedulerProvider;
import com.bytedance.sdk.component.event.core.dispatch.TaskScheduler;
import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.event.log.storage.DbConfig;
import com.bytedance.sdk.component.log.core.upload.EventUploader;

import java.util.List;
import java.util.Map;

/**
 * Process-wide holder of the event engine's parts: the host context, config and uploader that EventTracker.init
 * stores and the engine's handlers, queues and worker read. Events go to dispatch.TaskScheduler's worker; url
 * requests (sendEvent) to the cache TaskScheduler.
 */
public class EventManager {

    private static volatile EventManager instance;

    private volatile Context context;
    private volatile EventConfig config;
    private volatile EventUploader uploader;
    private volatile String identity;
    private volatile DbConfig dbConfig;
    // The parts below are passed on by EventTracker.init and read by nothing in the tree.
    private volatile Object eventStore;
    private volatile Object logger;
    private volatile Object monitor;
    private volatile Object filter;
    private volatile Object uploadStrategy;
    private volatile Object deviceInfo;
    private volatile Object networkClient;

    private EventManager() {
    }

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public EventConfig getConfig() {
        return config;
    }

    public void setConfig(EventConfig config) {
        this.config = config;
    }

    public EventUploader getUploader() {
        return uploader;
    }

    public void setUploader(EventUploader uploader) {
        this.uploader = uploader;
    }

    public String getIdentifier() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /** The engine's table names; nothing in the tree hands one over, so the DB queues have no table until one is. */
    public DbConfig getDbConfig() {
        return dbConfig;
    }

    /** How old a stored report row may be before the queues skip it; 0 (no expiry: nothing in the tree sets one). */
    public long getExpireMillis() {
        return 0;
    }

    public void setEventStore(Object eventStore) {
        this.eventStore = eventStore;
    }

    public void setLogger(Object logger) {
        this.logger = logger;
    }

    public void setMonitor(Object monitor) {
        this.monitor = monitor;
    }

    public void setFilter(Object filter) {
        this.filter = filter;
    }

    public void setUploadStrategy(Object uploadStrategy) {
        this.uploadStrategy = uploadStrategy;
    }

    public void setDeviceInfo(Object deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setNetworkClient(Object networkClient) {
        this.networkClient = networkClient;
    }

    public void addEvent(EventEntry entry) {
        TaskScheduler.INSTANCE.enqueue(entry, 0);
    }

    public void start() {
        TaskScheduler.INSTANCE.startWorker();
    }

    public void stop() {
        TaskScheduler.INSTANCE.shutdownWorker();
    }

    /** While disabled the worker keeps what it gets and sends nothing. */
    public void setEnabled(boolean enable) {
        TaskScheduler.INSTANCE.paused = !enable;
    }

    /** Url requests: the cache TaskScheduler sends each url (its arguments in the same order). */
    public void sendEvent(String replacementValue, List<String> urls, boolean background, Map<String, String> extraParams,
                          int priority, String tag) {
        TaskSchedulerProvider.getInstance().scheduleTasks(replacementValue, urls, background, extraParams, priority, tag);
    }

    /** Sends again the url requests left in the cache TaskScheduler's store. */
    public void sendEvent(String replacementValue, boolean cancelled) {
        TaskSchedulerProvider.getInstance().runPendingTasks(replacementValue, cancelled);
    }
}
