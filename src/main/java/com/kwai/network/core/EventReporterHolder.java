package com.kwai.network.core;

/**
 * The reporter that the reward callback handler reads under this name.
 */
public final class EventReporterHolder {
    public static final ConfigSpec instance = Placement2.defaultConfig; // which reporter it was can't be told from the tree

    private EventReporterHolder() {
    }
}
