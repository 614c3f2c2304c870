package com.bytedance.sdk.component.image.impl.loader.config;

import com.bytedance.sdk.component.image.ExecutorSupplier;
import com.bytedance.sdk.component.image.ImageFetcher;
import com.bytedance.sdk.component.image.ImageLogger;
import com.bytedance.sdk.component.image.impl.loader.cache.CacheConfig;

/** The image loader's finished configuration (LoaderConfigBuilder.build()). */
public class LoaderConfig {
    public final CacheConfig cacheConfig;
    // Held as given: the tree has only this one engine.
    public final boolean useNewEngine;
    public final ExecutorSupplier executors;
    public final ImageLogger logger;
    public final ImageFetcher fetcher;

    LoaderConfig(CacheConfig cacheConfig, boolean useNewEngine, ExecutorSupplier executors,
            ImageLogger logger, ImageFetcher fetcher) {
        this.cacheConfig = cacheConfig;
        this.useNewEngine = useNewEngine;
        this.executors = executors;
        this.logger = logger;
        this.fetcher = fetcher;
    }
}
