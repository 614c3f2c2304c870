package com.bytedance.adsdk.ugeno.function;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.bjc.base.BaseAction;
import com.bytedance.adsdk.ugeno.bjc.base.ChainAction;
import com.bytedance.adsdk.ugeno.bjc.base.ChildAction;
import com.bytedance.adsdk.ugeno.bjc.base.ListenerAction;
import com.bytedance.adsdk.ugeno.core.NodeHolder;

import java.util.ArrayList;
import java.util.List;

public class FunctionProvider implements FunctionSource{
    @Override
    public List<ActionFactory> getFunctions() {
        List<ActionFactory> factories = new ArrayList<>();
        factories.add(new ActionFactory(StringDecoder.decode(11705)) {
            @Override
            public BaseAction create(NodeHolder nodeHolder, String name, ActionParser.Result result) {
                return new ChildAction(nodeHolder,name, result);
            }
        });
        factories.add(new ActionFactory(StringDecoder.decode(6585)) {
            @Override
            public BaseAction create(NodeHolder nodeHolder, String name, ActionParser.Result result) {
                return new ListenerAction(nodeHolder,name, result);
            }
        });
        factories.add(new ActionFactory(StringDecoder.decode(35242)) {
            @Override
            public BaseAction create(NodeHolder nodeHolder, String name, ActionParser.Result result) {
                return new ChainAction(nodeHolder,name, result);
            }
        });
        return factories;
    }
}
