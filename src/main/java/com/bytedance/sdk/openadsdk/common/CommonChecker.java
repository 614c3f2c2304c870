package com.bytedance.sdk.openadsdk.common;

import com.bytedance.sdk.openadsdk.net.SettingsHelper;

/** Whether the SDK may serve at all: blocked when the settings say so ("sdk_blocked" is this class's own name). */
public final class CommonChecker {

    private CommonChecker() {
    }

    public static boolean isBlocked() {
        return SettingsHelper.getInt("sdk_blocked", 0) == 1;
    }
}
