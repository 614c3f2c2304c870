package com.brilano.sdk.core.common.config;

import com.brilano.sdk.core.config.PlacementConfig;

/**
 * The load rule settings PlacementAdManager applies. A placement's own rule settings are its
 * settings JSON (Settings2). The global rule limits have no source in the tree (nothing stores
 * them), so they stay at their starting values: rules off, nothing blocked, no limits.
 */
public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    private static boolean globalEnabled;
    private static int rateLimit;
    private static int countLimit;
    private static int window;

    private String ruleTag = "";
    private boolean blocked;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public Settings2 getSettings(PlacementConfig config) {
        return config != null ? Settings2.parse(config.getSettings()) : null;
    }

    public static int getRateLimit() {
        return rateLimit;
    }

    public static int getCountLimit() {
        return countLimit;
    }

    public static int getWindow() {
        return window;
    }

    public static boolean isGlobalEnabled() {
        return globalEnabled;
    }

    /** The rule mode of the placement: its settings' rule flag. */
    public int getModeFor(String placementId, PlacementConfig config) {
        return config != null ? config.getRuleFlag() : 0;
    }

    public String getRuleTag() {
        return ruleTag;
    }

    public String getRuleTagFor(String placementId) {
        return ruleTag;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
