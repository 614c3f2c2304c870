package com.bytedance.adsdk.ugeno.bjc.base;

import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.ActionConfig;

/** An action whose function the registry does not know: it does nothing itself and goes on to its sub action. */
public class DefaultAction extends BaseAction {

    public DefaultAction(NodeHolder engine, String sourceName, ActionConfig.Item config) {
        super(engine, sourceName, config);
    }

    @Override
    public void execute() {
        finish();
    }
}
