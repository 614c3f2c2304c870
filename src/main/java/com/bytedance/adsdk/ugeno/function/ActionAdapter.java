package com.bytedance.adsdk.ugeno.function;

import com.bytedance.adsdk.ugeno.bjc.base.BaseAction;
import com.bytedance.adsdk.ugeno.component.NodeHolder;

/** Makes the action of one function name. */
public abstract class ActionAdapter {
    private final String name;

    public ActionAdapter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract BaseAction create(NodeHolder engine, String sourceName, ActionConfig.Item config);
}
