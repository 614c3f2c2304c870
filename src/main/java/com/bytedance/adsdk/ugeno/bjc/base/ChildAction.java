/*
 * Copies this action's params onto a node as attributes and then applies them. When the params
 * hold an id under the decoded id key, the target node is looked up under the root holder;
 * otherwise this action's own holder is used.
 */
package com.bytedance.adsdk.ugeno.bjc.base;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.ActionConfig;

public class ChildAction extends BaseAction {

    public ChildAction(NodeHolder engine, String sourceName, ActionConfig.Item config) {
        super(engine, sourceName, config);
    }

    @Override
    public void execute() {
        if (params != null && params.size() > 0) {
            String id = params.get(StringDecoder.decode(745));
            if (TextUtils.isEmpty(id)) {
                // Without an id, the attributes go to the holder itself, with no root lookup.
                applyParams(engine);
                return;
            }
            NodeHolder engine = this.engine.getRoot(this.engine);
            if (engine == null) {
                return;
            }
            applyParams(engine.findById(id));
        }
    }

    private void applyParams(NodeHolder nodeHolder) {
        if (nodeHolder == null) {
            return;
        }

        // Each non-empty key except the id key is set as an attribute.
        for (String key : params.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (TextUtils.equals(key, StringDecoder.decode(745))) {
                continue;
            }
            nodeHolder.setAttribute(key, params.get(key));
        }
        // The two flags depend only on whether their keys are present, whatever their values;
        // those keys are also set as attributes above.
        nodeHolder.setFlags(params.containsKey(StringDecoder.decode(593)), params.containsKey(StringDecoder.decode(594)));
        // Runs last so the node applies every attribute and both flags together.
        nodeHolder.applyAttributes();
    }
}
