package com.mbridge.msdk.config.component.common.express.operator;

import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;

/** An operator group the evaluator builds on its shared context. */
public class ListOperator2 {
    private final ExpressionContext context;

    public ListOperator2(ExpressionContext context) {
        this.context = context;
    }
}
