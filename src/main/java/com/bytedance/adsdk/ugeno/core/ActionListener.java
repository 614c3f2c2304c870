package com.bytedance.adsdk.ugeno.core;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/** Told when a node's event fires: the event's description, the node it came from and its target. */
public interface ActionListener {
    void onAction(ComponentData data, NodeHolder source, NodeHolder target);
}
