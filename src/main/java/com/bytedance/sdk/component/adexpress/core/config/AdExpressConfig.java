package com.bytedance.sdk.component.adexpress.core.config;

/**
 * The template code's settings that its host may give: how many WebViews each of the express
 * pools keeps.
 */
public class AdExpressConfig {
    private final int poolSize;
    private final int cacheSize;
    /** The width (dp) a dynamic template is laid out in when the host gives one (TemplateParser); 0 when it gives none. */
    private int defaultWidth;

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

    public int getDefaultWidth() {
        return defaultWidth;
    }
}
