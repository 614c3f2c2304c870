package com.fyber.inneractive.sdk.config;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;

/** An ad unit's display (non-video) settings. */
public final class AdUnitDisplayConfig {
    public UnitDisplayType displayType;
}
