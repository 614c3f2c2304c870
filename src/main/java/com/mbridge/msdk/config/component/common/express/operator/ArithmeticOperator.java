/*
 * Evaluates a two-operand arithmetic step of an expression. evaluate screens the operator string
 * against a fixed list of five symbols, and compute converts the bound value and the first
 * parameter to doubles, applies the matching operation and normalises the number it returns. Bad
 * operands, a zero divisor and exceptions inside the operation come back as
 * OperatorResult.of(null). Only an empty operator, or one containing none of the symbols, yields
 * notHandled.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.foundation.tools.SdkLogger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class ArithmeticOperator {
    private final ExpressionContext context;
    /**
     * Each entry must also be one of the exact strings compute compares against; otherwise a
     * matching operator falls through to a null result.
     */
    private static final List<String> operators = Arrays.asList(SigL360.d(2159), SigL360.d(1185), SigL360.d(465), SigL360.d(1152), SigL360.d(588));

    public ArithmeticOperator(ExpressionContext context) {
        this.context = context;
    }

    /**
     * A null operand counts as 0.0, so adding with no parameter gives the bound value back. A
     * non-numeric string returns null, which compute turns into a null result.
     */
    private Double toDouble(Object obj) {
        if (obj == null) {
            return 0.0;
        }
        if (obj instanceof Number) {
            return ((Number) obj).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(obj));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean isWhole(double val) {
        return !Double.isNaN(val) && !Double.isInfinite(val) && val == Math.floor(val);
    }

    private double round2(double val) {
        return BigDecimal.valueOf(val).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Picks the narrowest integral box: 5.0 becomes Integer 5, 3.0E9 becomes Long 3000000000, and
     * values at or beyond Long.MAX_VALUE stay Double.
     */
    private Object wholeValue(double val) {
        if (val >= Integer.MIN_VALUE && val <= Integer.MAX_VALUE) {
            return (int) val;
        }
        if (val >= Long.MIN_VALUE && val < Long.MAX_VALUE) {
            return (long) val;
        }
        return val;
    }

    private OperatorResult compute(String op, Object a, List<Object> params) {
        Object b = null;
        // Only the first parameter is used; any extras are ignored.
        if (params != null && !params.isEmpty()) {
            b = params.get(0);
        }
        Double left = toDouble(a);
        Double right = toDouble(b);
        if (left == null || right == null) {
            return OperatorResult.of(null);
        }
        Double result = null;
        try {
            if (op.equals(SigL360.d(2159))) {
                result = left + right;
            } else if (op.equals(SigL360.d(1185))) {
                result = left - right;
            } else if (op.equals(SigL360.d(465))) {
                result = left * right;
            } else if (op.equals(SigL360.d(1152))) {
                // Without this check, BigDecimal would still throw here, but the remainder branch
                // below would silently give NaN for a zero divisor; with it, both cases end in the
                // catch and return null.
                if (right == 0d) {
                    throw new ArithmeticException(SigL360.d(86245));
                }
                // BigDecimal keeps ten decimal places, half-up, before converting back, so 1 and 3
                // give 0.3333333333 here. A NaN or infinite operand makes the BigDecimal
                // constructor throw, and the catch turns that into a null result.
                result = new BigDecimal(left).divide(new BigDecimal(right), 10, RoundingMode.HALF_UP).doubleValue();
            } else if (op.equals(SigL360.d(588))) {
                if (right == 0d) {
                    throw new ArithmeticException(SigL360.d(86244));
                }
                // Java's floating remainder keeps the sign of the left operand, so -7 and 3 give
                // -1.0, returned as Integer -1.
                result = left % right;
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            SdkLogger.error(SigL360.d(86246), msg);
            return OperatorResult.of(null);
        }

        // Whole results come back as Integer (Long beyond the int range), so 6 / 3 gives 2. Other results are rounded to two
        // decimals half-up, so 1 / 3 gives 0.33 and 7 / 2 gives 3.5.
        if (result instanceof Double) {
            return OperatorResult.of(this.isWhole(result) ? wholeValue(result) : (Object) round2(result));
        }
        return OperatorResult.of(null);
    }

    public OperatorResult evaluate(String op, Object binding, List<Object> params) {
        if (TextUtils.isEmpty(op)) {
            return OperatorResult.notHandled();
        }
        for (String symbol : operators) {
            // Containment, not equality, selects this operator, but compute then needs an exact
            // match. An operator that merely contains a symbol reaches compute, matches no branch
            // and returns a null result.
            if (op.contains(symbol)) {
                return this.compute(op, binding, params);
            }
        }
        return OperatorResult.notHandled();
    }
}
