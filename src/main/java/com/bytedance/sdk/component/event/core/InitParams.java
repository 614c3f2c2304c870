package com.bytedance.sdk.component.event.core;

import com.bytedance.sdk.component.log.core.upload.EventUploader;

/**
 * What the host hands EventTracker.init: the engine's config, the uploader that sends its batches, how often and in
 * batches of how many it sends. The other parts EventTracker.init passes on (store, logger, monitor, filter, identity,
 * upload strategy, device info, network client) are read by nothing in the tree, so their types are not shown and the
 * host gives none here.
 */
public class InitParams {

    private final EventConfig config;
    private final EventUploader uploader;
    private final long flushInterval;
    private final int batchSize;

    public InitParams(EventConfig config, EventUploader uploader, long flushInterval, int batchSize) {
        this.config = config;
        this.uploader = uploader;
        this.flushInterval = flushInterval;
        this.batchSize = batchSize;
    }

    public EventConfig getConfig() {
        return config;
    }

    public EventUploader getUploader() {
        return uploader;
    }

    public long getFlushInterval() {
        return flushInterval;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public Object getEventStore() {
        return null;
    }

    public Object getLogger() {
        return null;
    }

    public Object getMonitor() {
        return null;
    }

    public Object getFilter() {
        return null;
    }

    public String getIdentity() {
        return null;
    }

    public Object getUploadStrategy() {
        return null;
    }

    public Object getDeviceInfo() {
        return null;
    }

    public Object getNetworkClient() {
        return null;
    }
}
