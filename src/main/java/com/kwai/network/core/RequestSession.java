package com.kwai.network.core;

import java.util.concurrent.locks.ReentrantLock;

/**
 * One displayImage call as its tasks carry it: the uri, the target, the size it is decoded to, the
 * memory-cache key that the target expects, the options, the listeners and the per-uri lock.
 * Written from its callers (ImageLoader2, ValidateAndNotifyTask, ResourceLoadTask, TaskExecutor).
 */
public final class RequestSession {
    public final String requestId;
    public final ImageAware request;
    public final Size targetSize;
    public final String task;
    public final DisplayOptions options;
    public final ImageLoadingListener listener;
    public final ProgressListener progressListener;
    public final ReentrantLock lock;

    public RequestSession(String uri, ImageAware imageAware, Size targetSize, String memoryKey, DisplayOptions options,
                          ImageLoadingListener listener, ProgressListener progressListener, ReentrantLock lock) {
        this.requestId = uri;
        this.request = imageAware;
        this.targetSize = targetSize;
        this.task = memoryKey;
        this.options = options;
        this.listener = listener;
        this.progressListener = progressListener;
        this.lock = lock;
    }
}
