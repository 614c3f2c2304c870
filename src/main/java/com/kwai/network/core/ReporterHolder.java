package com.kwai.network.core;

/**
 * The reporter that the init task reads under this name.
 */
public final class ReporterHolder {
    public static final ConfigSpec reporter = Placement2.defaultConfig; // which reporter it was can't be told from the tree

    private ReporterHolder() {
    }
}
