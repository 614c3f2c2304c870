package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.openadsdk.net.SettingsHelper;

/**
 * Whether the landing page resource cache (precache.WebResourceCache) runs: on when the settings say 1. The setting's
 * name is this helper's own (none stands in the tree).
 */
public final class LandingCacheSettings {

    public static boolean isEnabled() {
        return SettingsHelper.getInt("landing_cache_enabled", 0) == 1;
    }
}
