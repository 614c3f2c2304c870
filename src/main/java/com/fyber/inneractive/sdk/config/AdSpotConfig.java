package com.fyber.inneractive.sdk.config;

import java.util.ArrayList;

/** The settings of one ad spot: its ad units, first the one it shows by default. */
public final class AdSpotConfig {
    public final ArrayList unitConfigs = new ArrayList();
}
