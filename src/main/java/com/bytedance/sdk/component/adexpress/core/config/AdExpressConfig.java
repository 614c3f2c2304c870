package com.bytedance.sdk.component.adexpress.core.config;

/**
 * The template code's settings that its host may give: how many WebViews each of the express
 * pools keeps.
 */
public class AdExpressConfig {
    private final int poolSize;
    private final int cacheSize;

    public AdExpressConfig(int poolSize, int cacheSize) {
        this.poolSize = poolSize;
        this.cacheSize = cacheSize;
    }

    public int getPoolSize() {
        return poolSize;
    }

    public int getCacheSize() {
        return cacheSize;
    }
}
