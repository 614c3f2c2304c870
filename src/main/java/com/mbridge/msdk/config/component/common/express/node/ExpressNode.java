package com.mbridge.msdk.config.component.common.express.node;

import com.mbridge.msdk.config.component.common.express.ExpressEnv;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

/** One node of a parsed expression. */
public abstract class ExpressNode {
    public abstract Object evaluate(ExpressionEvaluator evaluator, ExpressEnv env, BindDataWrapper wrapper);
}
