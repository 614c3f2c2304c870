package com.mbridge.msdk.config.component.common.express.node;

import com.mbridge.msdk.config.component.common.express.ExpressEnv;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

/** The left value, or the right one when the left is null or empty. */
public class CoalesceNode extends ExpressNode {
    private final ExpressNode left;
    private final ExpressNode right;

    public CoalesceNode(ExpressNode left, ExpressNode right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public Object evaluate(ExpressionEvaluator evaluator, ExpressEnv env, BindDataWrapper wrapper) {
        Object value = left.evaluate(evaluator, env, wrapper);
        if (value == null || "".equals(value)) {
            return right.evaluate(evaluator, env, wrapper);
        }
        return value;
    }
}
