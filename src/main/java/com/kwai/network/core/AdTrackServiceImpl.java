package com.kwai.network.core;

/**
 * The reporters that the ad track and cache code reads under this name.
 */
public final class AdTrackServiceImpl {
    public static final ConfigSpec eventReporter = Placement2.defaultConfig; // which reporter it was can't be told from the tree
    public static final ConfigSpec trackReporter = Placement2.defaultConfig; // which reporter it was can't be told from the tree

    private AdTrackServiceImpl() {
    }
}
