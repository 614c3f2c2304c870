package com.mbridge.msdk.config.component.common.express.node;

import com.mbridge.msdk.config.component.common.express.ExpressEnv;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.component.common.express.entities.NamedBinding;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.Map;

/** A named member of the target's value (a wrapper's or a map's entry); as a reference, a binding to it. */
public class MemberNode extends ExpressNode {
    private final ExpressNode target;
    private final String name;

    public MemberNode(ExpressNode target, String name) {
        this.target = target;
        this.name = name;
    }

    @Override
    public Object evaluate(ExpressionEvaluator evaluator, ExpressEnv env, BindDataWrapper wrapper) {
        Object container = target.evaluate(evaluator, ExpressEnv.VALUE, wrapper);
        if (env == ExpressEnv.REFERENCE) {
            NamedBinding binding = new NamedBinding();
            binding.setWrapper(container);
            binding.setKey(name);
            return binding;
        }
        if (container instanceof BindDataWrapper) {
            return ((BindDataWrapper) container).get(name);
        }
        if (container instanceof Map) {
            return ((Map<?, ?>) container).get(name);
        }
        return null;
    }
}
