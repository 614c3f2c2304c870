package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.openadsdk.net.SettingsHelper;

/** Whether the SDK's core may start: on unless the settings switch it off ("core_disabled" is this class's own name). */
public final class LogUtil2 {

    private LogUtil2() {
    }

    public static boolean isLogEnabled() {
        return SettingsHelper.getInt("core_disabled", 0) != 1;
    }
}
