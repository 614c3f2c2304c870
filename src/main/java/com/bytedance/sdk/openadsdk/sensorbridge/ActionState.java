package com.bytedance.sdk.openadsdk.sensorbridge;

/**
 * The state a page's JS callback reports; a callback that does not say is NONE. A landing page reports its
 * network's level (precache.LandingPageState: LEVEL_1 to LEVEL_5, OTHER for any other network).
 */
public enum ActionState {
    NONE,
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4,
    LEVEL_5,
    OTHER
}
