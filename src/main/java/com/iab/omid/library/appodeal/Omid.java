package com.iab.omid.library.appodeal;

/** The measurement library's state: active once the SDK that embeds it has started it. */
public final class Omid {
    private static boolean active;

    public static void activate() {
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
