package com.fyber.inneractive.sdk.metrics;

/** A named measurement the metrics buffer counts. */
public final class BatteryInfo {
    public final String name;

    public BatteryInfo(String name) {
        this.name = name;
    }
}
