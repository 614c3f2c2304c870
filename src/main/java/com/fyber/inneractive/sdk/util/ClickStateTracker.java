package com.fyber.inneractive.sdk.util;

import com.fyber.inneractive.sdk.flow.ConfigService;

/** Whether, and when, a click of this ad first opened the store. */
public final class ClickStateTracker {
    public final ConfigService configService;
    public boolean storeOpened;
    public long storeOpenedAt;

    public ClickStateTracker(ConfigService configService) {
        this.configService = configService;
    }
}
