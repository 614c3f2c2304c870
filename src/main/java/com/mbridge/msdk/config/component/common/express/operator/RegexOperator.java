package com.mbridge.msdk.config.component.common.express.operator;

import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;

import java.util.List;
import java.util.regex.Pattern;

/** "matches": whether the target's text matches the pattern given as the first argument. */
public class RegexOperator {
    private final ExpressionContext context;

    public RegexOperator(ExpressionContext context) {
        this.context = context;
    }

    public OperatorResult evaluate(String operator, Object target, List<Object> args) {
        if (!"matches".equals(operator)) {
            return OperatorResult.unsupported();
        }
        if (target == null || args == null || args.isEmpty() || args.get(0) == null) {
            return OperatorResult.of(false);
        }
        try {
            return OperatorResult.of(Pattern.compile(String.valueOf(args.get(0))).matcher(String.valueOf(target)).find());
        } catch (Exception e) {
            return OperatorResult.of(false);
        }
    }
}
