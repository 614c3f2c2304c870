/*
 * Climbs from this action's holder to the root, finds the node with a fixed decoded id there and
 * calls activate on it. It returns without effect when the holder or root is null or when the
 * found node is not Controllable.
 */
package com.bytedance.adsdk.ugeno.bjc.action2;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.Controllable;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.ActionConfig;
import com.bytedance.adsdk.ugeno.bjc.base.BaseAction;

public class ActivateAction extends BaseAction {
    public ActivateAction(NodeHolder engine, String sourceName, ActionConfig.Item config) {
        super(engine, sourceName, config);
    }

    @Override
    public void execute() {
        if (engine == null) {
            return;
        }
        NodeHolder engine = this.engine.getRoot(this.engine);
        if (engine == null) {
            return;
        }
        // The start and set-value actions look up the same decoded id, so all three drive one
        // control node.
        NodeHolder nodeHolder = engine.findById(StringDecoder.decode(35243));
        if (nodeHolder instanceof Controllable) {
            ((Controllable) nodeHolder).activate();
        }
    }
}
