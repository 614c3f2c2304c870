package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.openadsdk.net.SettingsHelper;

/**
 * Whether the SDK's report uploads (BidRequester's stats batches) may be sent: on unless the settings say 0. The
 * setting's name is this class's own (none stands in the tree).
 */
public final class StatsSettings {

    public static boolean isEnabled() {
        return SettingsHelper.getInt("stats_enabled", 1) == 1;
    }
}
