package com.belrenor.config;

/**
 * The reward load's timeout in ms (webview3.MessageHandler2 arms its check with it); the last unit
 * setting a loader is given sets it (RewardAdLoader.setAdConfig: AdUnitConfig.duration seconds).
 */
public final class Timing {
    public static int timeoutMs = 60000;

    private Timing() {
    }
}
