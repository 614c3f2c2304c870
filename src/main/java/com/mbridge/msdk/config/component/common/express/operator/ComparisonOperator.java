/*
 * Compares a value with the first operand and wraps the Boolean outcome in an OperatorResult.
 * evaluate screens the operator by substring against the supported list. dispatch then requires an
 * exact match and picks one of the private compare functions. compareWith handles nulls, coerces
 * operands of different classes, prefers integer comparison when both originals read as int, and
 * applies the function. An unrecognised operator returns none, while a comparison that cannot be
 * made returns a result holding null. The public static methods delegate to the same functions for
 * direct calls.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

public class ComparisonOperator {


    // --- Lambda-Friendly Comparisons (Static Methods)
    public static Boolean equal(Comparable value1, Comparable value2) {
        // Relies on equals, not compareTo, and does no coercion on this path, so Integer 1 and
        // Long 1 are not equal here.
        return equalTo(value1, value2);
    }

    public static Boolean notEqual(Comparable value1, Comparable value2) {
        return notEqualTo(value1, value2);
    }

    public static Boolean greaterThan(Comparable value1, Comparable value2) {
        return greaterThanTo(value1, value2);
    }

    public static Boolean lessThan(Comparable value1, Comparable value2) {
        return lessThanTo(value1, value2);
    }

    public static Boolean greaterOrEqual(Comparable value1, Comparable value2) {
        return greaterOrEqualTo(value1, value2);
    }

    public static Boolean lessOrEqual(Comparable value1, Comparable value2) {
        return lessOrEqualTo(value1, value2);
    }

    // --- Functional Implementations ---

    private static Boolean equalTo(Comparable value1, Comparable value2) {
        return value1.equals(value2);
    }

    private static Boolean notEqualTo(Comparable value1, Comparable value2) {
        return !value1.equals(value2);
    }

    private static Boolean greaterThanTo(Comparable value1, Comparable value2) {
        // compareTo is called on value1 directly, so a null value1 throws NullPointerException and
        // unrelated types can throw ClassCastException.
        return value1.compareTo(value2) > 0;
    }

    private static Boolean lessThanTo(Comparable value1, Comparable value2) {
        return value1.compareTo(value2) < 0;
    }

    private static Boolean greaterOrEqualTo(Comparable value1, Comparable value2) {
        return value1.compareTo(value2) >= 0;
    }

    private static Boolean lessOrEqualTo(Comparable value1, Comparable value2) {
        return value1.compareTo(value2) <= 0;
    }

    // The list of supported operators
    private static final List<String> operators = Arrays.asList(
            StringDecoder.decode(14518),
            StringDecoder.decode(14520),
            StringDecoder.decode(14517),
            StringDecoder.decode(14519),
            StringDecoder.decode(1138),
            StringDecoder.decode(1137)
    );

    private final ExpressionContext context;

    public ComparisonOperator(ExpressionContext context) {
        this.context = context;
    }

    public OperatorResult evaluate(String operator, Object value, List<Object> operands) {
        if (TextUtils.isEmpty(operator)) {
            return OperatorResult.none();
        }
        for (String op : operators) {
            // contains is looser than the exact match in dispatch: a string that contains a
            // supported token but equals none of them passes here and then gets none from
            // dispatch. Unlike the arithmetic operator, nothing is trimmed.
            if (operator.contains(op)) {
                return dispatch(operator, value, operands);
            }
        }
        return OperatorResult.none();
    }

    private OperatorResult dispatch(String operator, Object value, List<Object> operands) {
        Object op1 = value;
        // Only the first operand counts; a null or empty list makes op2 null, which compareWith
        // handles as the null case.
        Object op2 = (operands != null && !operands.isEmpty()) ? operands.get(0) : null;
        BiFunction<Comparable<Object>, Comparable<Object>, Boolean> fun = null;

        // Map the operator to its index by hash and exact match
        int index;
        switch (operator.hashCode()) {
            case 60:
                index = operator.equals(StringDecoder.decode(1137)) ? 0 : -1;
                break;
            case 62:
                index = operator.equals(StringDecoder.decode(1138)) ? 1 : -1;
                break;
            case 1084:
                index = operator.equals(StringDecoder.decode(14520)) ? 2 : -1;
                break;
            case 1921:
                index = operator.equals(StringDecoder.decode(14519)) ? 3 : -1;
                break;
            case 1952:
                index = operator.equals(StringDecoder.decode(14518)) ? 4 : -1;
                break;
            case 1983:
                index = operator.equals(StringDecoder.decode(14517)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                fun = ComparisonOperator::lessThanTo;
                break;
            case 1:
                fun = ComparisonOperator::greaterThanTo;
                break;
            case 2:
                fun = ComparisonOperator::notEqualTo;
                break;
            case 3:
                fun = ComparisonOperator::lessOrEqualTo;
                break;
            case 4:
                fun = ComparisonOperator::equalTo;
                break;
            case 5:
                fun = ComparisonOperator::greaterOrEqualTo;
                break;
            default:
                break;
        }

        // fun stays null only when no hash case matched or equals failed, so such a string returns
        // none.
        if (fun == null) {
            return OperatorResult.none();
        }

        return compareWith(operator, op1, op2, fun);
    }

    /**
     * The Engine: Handles type coercion and delegates to the logic function.
     */
    private OperatorResult compareWith(String operator, Object op1, Object op2, BiFunction<Comparable<Object>, Comparable<Object>, Boolean> fun) {
        Object left = op1;
        Object right = op2;

        // Null Safety / Identity
        if (op1 == null || op2 == null) {
            // With a null side, only the operators bound to equalTo and notEqualTo yield a value,
            // by reference: null against null is equal, null against 5 is not; ordering operators
            // give a null result.
            return OperatorResult.of(identityByOperator(op1, op2, operator));
        }

        // Coercion Step
        if (!op1.getClass().equals(op2.getClass())) {
            // Only differing classes are coerced: Integer 5 against Long 7 becomes Long 5 and Long
            // 7, and Integer 5 against "7" becomes the same pair via parseNumber. When no rule
            // fits, e.g. 5 against "abc", the mismatch is logged and the result holds null.
            Object[] coerced = coerceOperands(op1, op2);
            if (coerced == null) {
                LogUtil2.log(StringDecoder.decode(86247), StringDecoder.decode(86248) + op1.getClass().getSimpleName() + StringDecoder.decode(36659) + op2.getClass().getSimpleName());
                return OperatorResult.of(null);
            }
            left = coerced[0];
            right = coerced[1];
        }

        // Execution
        if (left instanceof Comparable && right instanceof Comparable) {
            // Prefer integer comparison when the original operands parse as integers
            try {
                // op1 is parsed into a temporary first, so a failure on op2 leaves left and right
                // as coerced. When both originals read as int, e.g. "10" and "9", they compare as
                // Integer 10 > 9 rather than as text, where "10" sorts before "9"; text such as
                // "3.5" fails parseInt and keeps the coerced values.
                Integer parsed1 = Integer.parseInt(String.valueOf(op1));
                right = Integer.parseInt(String.valueOf(op2));
                left = parsed1;
            } catch (Exception e) {
            }
            try {
                @SuppressWarnings("unchecked")
                Comparable<Object> val1 = (Comparable<Object>) left;
                @SuppressWarnings("unchecked")
                Comparable<Object> val2 = (Comparable<Object>) right;
                // Any exception from the chosen function is logged and the method falls through to
                // the null result, as it also does when a side is not Comparable.
                return OperatorResult.of(fun.apply(val1, val2));
            } catch (Exception e) {
                LogUtil2.log(StringDecoder.decode(86247), e.getMessage(), e);
            }
        }

        return OperatorResult.of(null);
    }

    private Boolean compareByOperator(Comparable<Object> value1, Comparable<Object> value2, String operator) {
        int index;
        switch (operator.hashCode()) {
            case 60:
                index = operator.equals(StringDecoder.decode(1137)) ? 0 : -1;
                break;
            case 62:
                index = operator.equals(StringDecoder.decode(1138)) ? 1 : -1;
                break;
            case 1084:
                index = operator.equals(StringDecoder.decode(14520)) ? 2 : -1;
                break;
            case 1921:
                index = operator.equals(StringDecoder.decode(14519)) ? 3 : -1;
                break;
            case 1952:
                index = operator.equals(StringDecoder.decode(14518)) ? 4 : -1;
                break;
            case 1983:
                index = operator.equals(StringDecoder.decode(14517)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                return value1.compareTo(value2) < 0;
            case 1:
                return value1.compareTo(value2) > 0;
            case 2:
                return value1.compareTo(value2) != 0;
            case 3:
                return value1.compareTo(value2) <= 0;
            case 4:
                return value1.compareTo(value2) == 0;
            case 5:
                return value1.compareTo(value2) >= 0;
            default:
                return null;
        }
    }

    /**
     * Identity Check (for == vs !=)
     */
    private Boolean identityByOperator(Object op1, Object op2, String operator) {
        // The operator that dispatch binds to notEqualTo tests op1 != op2 by reference, and the
        // one bound to equalTo tests op1 == op2; with exactly one null side these give true and
        // false.
        if (operator.equals(StringDecoder.decode(14520))) {
            return op1 != op2;
        }
        if (operator.equals(StringDecoder.decode(14518))) {
            return op1 == op2;
        }
        return null;
    }

    /**
     * Coerces incompatible types (e.g., String 10 -> Long 10).
     */
    private Object[] coerceOperands(Object op1, Object op2) {
        try {
            // Case 1: Numeric conflict (Double vs Long, Int vs String)
            if (isNumber(op1) && isNumber(op2)) {
                // Two numbers of different classes, e.g. Short against Double, are unified by
                // toNumberPair.
                return toNumberPair((Number) op1, (Number) op2);
            }
            // A number against text parses the text; if parsing fails the chain ends and null is
            // returned, so the boolean branches are not tried for this pair.
            if (isNumber(op1) && op2 instanceof String) {
                Number n2 = parseNumber((String) op2);
                if (n2 != null) return toNumberPair((Number) op1, n2);
            } else if (op1 instanceof String && isNumber(op2)) {
                Number n1 = parseNumber((String) op1);
                if (n1 != null) return toNumberPair(n1, (Number) op2);
            } else if (op1 instanceof String && op2 instanceof String) {
                return new Object[]{op1, op2};
            }

            // Case 2: Boolean conflict (Bool vs String)
            else if (op1 instanceof Boolean && op2 instanceof Boolean) {
                return new Object[]{op1, op2};
            } else if (op1 instanceof Boolean && op2 instanceof String) {
                // Text against a Boolean goes through toBoolean; an unrecognised word makes the
                // pair non-coercible.
                Boolean b2 = toBoolean((String) op2);
                if (b2 != null) return new Object[]{op1, b2};
            } else if (op1 instanceof String && op2 instanceof Boolean) {
                Boolean b1 = toBoolean((String) op1);
                if (b1 != null) return new Object[]{b1, op2};
            }

        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(86247), StringDecoder.decode(86249) + e.getMessage(), e);
        }

        return null; // Cannot coerce
    }

    // --- Helpers ---

    private boolean isNumber(Object obj) {
        return obj instanceof Number;
    }

    /**
     * Determines if we should compare as "Long" (integers) or "Double" (decimals).
     */
    private Object[] toNumberPair(Number n1, Number n2) {
        // When both are Byte, Short, Integer or Long, both become long, so Integer 10 equals Long
        // 10; any other mix, e.g. Integer 3 and Double 3.5, becomes double 3.0 and 3.5. Other
        // Number types, such as BigDecimal, count as non-integral.
        boolean isInt1 = isIntegral(n1);
        boolean isInt2 = isIntegral(n2);

        if (isInt1 && isInt2) {
            return new Object[]{n1.longValue(), n2.longValue()};
        }

        return new Object[]{n1.doubleValue(), n2.doubleValue()};
    }

    private boolean isIntegral(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    private Boolean toBoolean(String value) {
        if (value == null) return null;
        // Lowercasing and trimming make case and surrounding spaces irrelevant; three tokens map
        // to true, three to false, and anything else to null.
        String lowerVal = value.toLowerCase().trim();
        if (StringDecoder.decode(1178).equals(lowerVal) || StringDecoder.decode(21).equals(lowerVal) || StringDecoder.decode(21625).equals(lowerVal)) {
            return true;
        }
        if (StringDecoder.decode(1180).equals(lowerVal) || StringDecoder.decode(1183).equals(lowerVal) || StringDecoder.decode(7653).equals(lowerVal)) {
            return false;
        }
        return null;
    }

    private Number parseNumber(String value) {
        if (value == null || value.trim().isEmpty()) return null;
        try {
            // Text containing the checked marker parses as Double and other text as Long; neither
            // call trims first, and Long.parseLong rejects " 7" while Double.parseDouble accepts
            // surrounding spaces.
            if (value.contains(StringDecoder.decode(475))) {
                return Double.parseDouble(value);
            } else {
                return Long.parseLong(value);
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
