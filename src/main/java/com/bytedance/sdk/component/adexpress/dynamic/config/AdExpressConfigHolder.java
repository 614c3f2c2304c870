package com.bytedance.sdk.component.adexpress.dynamic.config;

import com.bytedance.sdk.openadsdk.express.AdExpressImageFactory;

/** What the express renderer is configured with at the SDK's init: the factory its pictures come from. */
public final class AdExpressConfigHolder {
    private static final AdExpressConfigHolder INSTANCE = new AdExpressConfigHolder();

    private volatile AdExpressImageFactory imageFactory;

    public static AdExpressConfigHolder getInstance() {
        return INSTANCE;
    }

    public void setImageFactory(AdExpressImageFactory factory) {
        this.imageFactory = factory;
    }

    public AdExpressImageFactory getImageFactory() {
        return imageFactory;
    }
}
