/*
 * Evaluates a two-operand boolean AND or OR, named by configured strings, over loosely typed
 * values. Any other operator gives an unsupported result.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.component.common.util.CommonUtils;

import java.util.List;

public class LogicalOperator {
    private final ExpressionContext resolver;

    public LogicalOperator(ExpressionContext resolver) {
        this.resolver = resolver;
    }

    public OperatorResult evaluate(String operator, Object value, List<Object> args) {
        if (!TextUtils.isEmpty(operator)) {
            // contains is only a pre-check; the result needs an exact match below, so an operator
            // that merely contains a name falls through to unsupported. When args is empty, the
            // right operand is false.
            boolean isAnd = operator.contains(CommonUtils.getConfigValue(SigL360.d(81345)));
            boolean isOr = operator.contains(CommonUtils.getConfigValue(SigL360.d(81344)));

            if (isAnd || isOr) {
                boolean left = toBoolean(value);
                boolean right = false;

                if (args != null && !args.isEmpty()) {
                    right = toBoolean(args.get(0));
                }

                if (operator.equals(CommonUtils.getConfigValue(SigL360.d(81345)))) {
                    return OperatorResult.of(left && right);
                }

                if (operator.equals(CommonUtils.getConfigValue(SigL360.d(81344)))) {
                    return OperatorResult.of(left || right);
                }
            }
        }

        return OperatorResult.unsupported();
    }

    /**
     * A Boolean is used as is. A String is true when it equals either of two configured literals,
     * the second compared ignoring case. A Number is true when intValue() is 1, so 1.9 is true and
     * 2 is false. null and every other type are false.
     */
    private boolean toBoolean(Object value) {
        if (value == null) return false;

        if (value instanceof Boolean) {
            return (Boolean) value;
        }

        if (value instanceof String) {
            String stringValue = (String) value;
            return SigL360.d(21).equals(stringValue) || SigL360.d(1178).equalsIgnoreCase(stringValue);
        }

        if (value instanceof Number) {
            return ((Number) value).intValue() == 1;
        }

        return false;
    }
}
