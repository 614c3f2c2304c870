package com.mbridge.msdk.config.component.common.express.operator;

import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;

import java.util.List;

/** "concat": the target's text followed by each argument's. */
public class ConcatOperator {
    private final ExpressionContext context;

    public ConcatOperator(ExpressionContext context) {
        this.context = context;
    }

    public OperatorResult evaluate(String operator, Object target, List<Object> args) {
        if (!"concat".equals(operator)) {
            return OperatorResult.unsupported();
        }
        StringBuilder sb = new StringBuilder(target == null ? "" : String.valueOf(target));
        if (args != null) {
            for (Object arg : args) {
                if (arg != null) sb.append(arg);
            }
        }
        return OperatorResult.of(sb.toString());
    }
}
