package com.ironsource.adqualitysdk.sdk.strings;

import java.util.List;

/** The connectors' manager as the reporters see it: the one running, its settings, and its event dispatch. */
public abstract class AdTrackerBase {
    private static volatile AdTrackerBase instance;
    private final InitSettings settings;

    protected AdTrackerBase(InitSettings settings) {
        this.settings = settings;
        instance = this;
    }

    public static AdTrackerBase getInstance() {
        return instance;
    }

    public final InitSettings getSettings() {
        return settings;
    }

    public abstract void notifyConnectors(String eventName, List<Object> params);
}
