package com.kwai.network.core;

/** The switch config item that holds the crash upload ratios (CrashRation). */
public final class RationTypes {
    // The item name is the project's own value: no name for it stands in the tree, hidden or plain.
    public static final SwitchKey DEFAULT_KEY = new SwitchKey("crashRatio");

    private RationTypes() {
    }
}
