/*
 * Parses an integer from this action's params and hands it to setValue on the Controllable node
 * found under the root by a fixed decoded id. It stops quietly when the holder or root is missing
 * or when the node is not Controllable.
 */
package com.bytedance.adsdk.ugeno.bjc.action2;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.Controllable;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.ActionConfig;
import com.bytedance.adsdk.ugeno.bjc.base.BaseAction;
import com.bytedance.adsdk.ugeno.util.ParseUtils;

public class SetValueAction extends BaseAction {
    public SetValueAction(NodeHolder engine, String sourceName, ActionConfig.Item config) {
        super(engine, sourceName, config);
    }

    @Override
    public void execute() {
        if (engine == null) {
            return;
        }
        // The value is read before the root lookup, with 0 passed as the fallback argument to
        // ParseUtils.parseInt.
        int value = ParseUtils.parseInt(params.get(StringDecoder.decode(1321)), 0);
        NodeHolder engine = this.engine.getRoot(this.engine);
        if (engine == null) {
            return;
        }
        NodeHolder nodeHolder = engine.findById(StringDecoder.decode(35243));
        if (nodeHolder instanceof Controllable) {
            ((Controllable) nodeHolder).setValue(value);
        }
    }
}
