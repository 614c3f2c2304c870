package com.brilano.sdk.core.api;

/** Process-wide switches of the SDK: device info collected off the main thread, ad activities shown without system bars. */
public class ATSDKGlobalSetting {
    public static boolean enableGetDeviceInfoInBg;
    public static boolean isHideNavAndStatusBar;
}
