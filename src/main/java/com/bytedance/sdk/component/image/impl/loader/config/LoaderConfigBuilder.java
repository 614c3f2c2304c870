package com.bytedance.sdk.component.image.impl.loader.config;

import com.bytedance.sdk.component.image.ExecutorSupplier;
import com.bytedance.sdk.component.image.ImageFetcher;
import com.bytedance.sdk.component.image.ImageLogger;
import com.bytedance.sdk.component.image.impl.loader.cache.CacheConfig;

/** Collects what the image loader is made from; build() gives the finished LoaderConfig. */
public class LoaderConfigBuilder {
    private CacheConfig cacheConfig;
    private boolean useNewEngine;
    private ExecutorSupplier executors;
    private ImageLogger logger;
    private ImageFetcher fetcher;

    public LoaderConfigBuilder cacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
        return this;
    }

    public LoaderConfigBuilder useNewEngine(boolean useNewEngine) {
        this.useNewEngine = useNewEngine;
        return this;
    }

    public LoaderConfigBuilder executors(ExecutorSupplier executors) {
        this.executors = executors;
        return this;
    }

    public LoaderConfigBuilder logger(ImageLogger logger) {
        this.logger = logger;
        return this;
    }

    public LoaderConfigBuilder fetcher(ImageFetcher fetcher) {
        this.fetcher = fetcher;
        return this;
    }

    public LoaderConfig build() {
        return new LoaderConfig(cacheConfig, useNewEngine, executors, logger, fetcher);
    }
}
