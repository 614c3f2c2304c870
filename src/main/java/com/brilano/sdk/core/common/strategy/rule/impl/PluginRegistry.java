package com.brilano.sdk.core.common.strategy.rule.impl;

/**
 * The rule plug-ins of placements, by placement and plug-in type. Nothing in the tree registers a
 * plug-in, so a placement has none.
 */
public final class PluginRegistry {
    private PluginRegistry() {
    }

    public static <T> T getPlugin(String placementId, Class<T> type) {
        return null;
    }
}
