package com.bytedance.sdk.openadsdk.sensorbridge;

/**
 * The state a page's JS callback reports; a callback that does not say is NONE.
 */
public enum ActionState {
    NONE
}
