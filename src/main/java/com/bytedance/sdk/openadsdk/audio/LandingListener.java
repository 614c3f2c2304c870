package com.bytedance.sdk.openadsdk.audio;

/**
 * Hears a landing page (precache.LandingPageState and the preloaded PreloadAdView): ready to be shown, and closed
 * by the page.
 */
public interface LandingListener {
    void onReady();

    default void onClose() {
    }
}
