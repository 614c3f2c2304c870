package com.ralnevan.insight.runtime.config;

import com.ralnevan.insight.runtime.RuntimeChecks;

/** Whether the monitor's optional collection (memory details) runs. */
public final class RuntimeConfig {
    private static final RuntimeConfig INSTANCE = new RuntimeConfig();

    public static RuntimeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return RuntimeChecks.isEnabled();
    }
}
