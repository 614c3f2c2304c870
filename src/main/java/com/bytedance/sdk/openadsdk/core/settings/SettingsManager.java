package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.openadsdk.net.SettingsHelper;

/**
 * Typed reads of the loaded SDK settings (through SettingsHelper's settings client). The setting names are this
 * helper's own choice: none stands in the tree, hidden or plain.
 */
public class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /** The value the settings request carries in its settings header: the settings version the server sent last. */
    public String getHeaderValue() {
        return SettingsHelper.getString("settings_version", "");
    }

    /** The grant the server gave this app (SdkStatusManager maps it onto its secondary state); empty when none. */
    public String getGrantType() {
        return SettingsHelper.getString("grant_type", "");
    }

    /** Whether the SDK's http requests run on its shared executor (ImageManager's ExecutorProvider); off unless set to 1. */
    public boolean useSharedExecutor() {
        return SettingsHelper.getInt("use_shared_executor", 0) == 1;
    }

    /** The address that template paths are joined to (template UrlUtils.buildUrl); empty when the server sent none. */
    public String getBaseUrl() {
        return SettingsHelper.getString("base_url", "");
    }
}
