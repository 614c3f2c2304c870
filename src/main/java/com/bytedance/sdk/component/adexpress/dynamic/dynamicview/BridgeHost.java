package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

/**
 * Something a dynamic view runs for a while (an animation) and can stop.
 */
public interface BridgeHost {
    void cancel();
}
