package com.belrenor.server;

/**
 * The SDK server's base address that the playable bridge hands its page (playable.AdBridge adds the
 * page's path to it). The tree holds no value for it: the host sets it; empty until then.
 */
public final class AppConfig2 {
    public static String baseUrl = "";

    private AppConfig2() {
    }
}
