package com.bytedance.sdk.component.bridge;

/**
 * Told of the bridge's calls as they are handled (the builder's scheduler).
 */
public interface BridgeListener {

    void onCall(JsMessage message);
}
