package com.bytedance.adsdk.ugeno.event;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

import java.util.List;

/** Told when an event of a node fires: the node, the event's name and the actions to run. */
public interface ActionListener {
    void onAction(NodeHolder node, String name, List<ActionInfo.Config> configs);
}
