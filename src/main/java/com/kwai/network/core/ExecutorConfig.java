package com.kwai.network.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.concurrent.Executor;

/**
 * The image loader's configuration (ImageLoader2.init): its three pools and how default pools are
 * made, its caches, fetcher, decoder and default options. Built from a Builder as SdkInitializer fills it; a pool the builder was given is kept as
 * the caller's own, a missing one is made by ValueHelper.createExecutor.
 * Written from its callers (ExecutorHolder, SdkInitializer).
 */
public final class ExecutorConfig {
    /** Runs the loads whose image is not yet in memory. */
    public final Executor ioExecutor;
    /** Runs the post-processing of images already in memory. */
    public final Executor cpuExecutor;
    /** Takes each load that misses the memory cache (ImageLoader2); never replaced. */
    public final Executor networkExecutor;
    public final boolean customIoExecutor;
    public final boolean customCpuExecutor;
    public final int threadPoolSize;
    public final int threadPriority;
    public final QueueMode queueType;
    public final Resources resources;
    public final ImageCache memoryCache;
    public final DiskCache diskCache;
    public final ImageFetcher streamFetcher;
    public final ImageDecoder decoder;
    public final DisplayOptions defaultOptions;

    public ExecutorConfig(Builder builder) {
        this.ioExecutor = builder.executorA;
        this.cpuExecutor = builder.executorB;
        this.networkExecutor = builder.fetchExecutor;
        this.customIoExecutor = builder.executorAProvided;
        this.customCpuExecutor = builder.executorBProvided;
        this.threadPoolSize = builder.threadCount;
        this.threadPriority = builder.priority;
        this.queueType = builder.policy;
        this.resources = builder.appContext.getResources();
        this.memoryCache = builder.memoryCache;
        this.diskCache = builder.diskCache;
        this.streamFetcher = builder.streamFetcher;
        this.decoder = builder.decoder;
        this.defaultOptions = builder.displayOptions;
    }

    /** The largest size an image is decoded to when its target does not know its own: the screen. */
    public Size getMaxSize() {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static class Builder {
        /** Three threads at priority 3 in arrival order, unless the caller sets otherwise. */
        public static final QueueMode DEFAULT_POLICY = QueueMode.FIFO;

        public final Context appContext;
        public int threadCount = 3;
        public int priority = 3;
        public QueueMode policy = DEFAULT_POLICY;
        public Executor executorA;
        public Executor executorB;
        public Executor fetchExecutor;
        public boolean executorAProvided;
        public boolean executorBProvided;
        public DiskCache diskCache;
        public ImageCache memoryCache;
        public FileNameGenerator fileNameGenerator;
        /** Disk cache limits in bytes and files; 0 is no limit. */
        public long diskCacheSize;
        public int diskCacheCount;
        public String cacheDir;
        public ImageFetcher streamFetcher;
        public ImageDecoder decoder;
        public DisplayOptions displayOptions;
        public boolean useLoggingCache;
        /** The memory cache size in bytes; 0 lets SdkInitializer size it from the heap. */
        public int memoryCacheSize;
        public boolean debugEnabled;

        public Builder(Context context) {
            this.appContext = context.getApplicationContext();
        }
    }
}
