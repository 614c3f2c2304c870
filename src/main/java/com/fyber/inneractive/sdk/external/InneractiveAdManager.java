package com.fyber.inneractive.sdk.external;

/** The SDK's entry point: its version, platform and the user's age setting. */
public final class InneractiveAdManager {
    private static final String VERSION = "8.3.1";

    public static String getVersion() {
        return VERSION;
    }

    public static String getDevPlatform() {
        return "native";
    }

    public static boolean isCurrentUserAChild() {
        return false;
    }
}
