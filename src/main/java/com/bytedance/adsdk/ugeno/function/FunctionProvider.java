/*
 * Supplies a list of three action factories, one each for child, listener and chain actions. Each
 * factory is an ActionAdapter keyed by a decoded name string, and its create method builds that
 * action for a node holder. Every call builds a fresh list and fresh adapters, so a caller that
 * changes the returned list does not affect later calls.
 */
package com.bytedance.adsdk.ugeno.function;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.bjc.base.BaseAction;
import com.bytedance.adsdk.ugeno.bjc.base.ChainAction;
import com.bytedance.adsdk.ugeno.bjc.base.ChildAction;
import com.bytedance.adsdk.ugeno.bjc.base.ListenerAction;
import com.bytedance.adsdk.ugeno.component.NodeHolder;

import java.util.ArrayList;
import java.util.List;

public class FunctionProvider implements FunctionSource{
    @Override
    public List<ActionAdapter> getFunctions() {
        List<ActionAdapter> factories = new ArrayList<>();
        // Each factory passes the holder, the name and the parsed item straight to the action's
        // constructor.
        factories.add(new ActionAdapter(StringDecoder.decode(11705)) {
            @Override
            public BaseAction create(NodeHolder nodeHolder, String name, ActionConfig.Item result) {
                return new ChildAction(nodeHolder,name, result);
            }
        });
        factories.add(new ActionAdapter(StringDecoder.decode(6585)) {
            @Override
            public BaseAction create(NodeHolder nodeHolder, String name, ActionConfig.Item result) {
                return new ListenerAction(nodeHolder,name, result);
            }
        });
        factories.add(new ActionAdapter(StringDecoder.decode(35242)) {
            @Override
            public BaseAction create(NodeHolder nodeHolder, String name, ActionConfig.Item result) {
                return new ChainAction(nodeHolder,name, result);
            }
        });
        return factories;
    }
}
