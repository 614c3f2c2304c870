/*
 * Applies an arithmetic operator to a bound numeric value and writes the result back into that
 * value's container. evaluate accepts the trimmed operator only when it exactly equals an entry of
 * the supported list. evaluateOperation then takes the first operand, and the key and container of
 * a NamedBinding, and routes to the applier for a BindDataWrapper, Map or List. Each applier
 * converts both numbers to Double and computes through calculate. It turns whole results into int
 * or long and others into two decimals, stores that value under the key or index, and returns it.
 * A failure inside yields a result holding null, not none.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.express.entities.NamedBinding;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import evbelor.vfito.ErrorLogger2;

public class ArithmeticOperator2 {

    // The list of supported arithmetic operators
    private static final List<String> operators = Arrays.asList(
            StringDecoder.decode(81339),
            StringDecoder.decode(81340),
            StringDecoder.decode(81341),
            StringDecoder.decode(81342),
            StringDecoder.decode(81343)
    );

    private final ExpressionContext context;

    public ArithmeticOperator2(ExpressionContext context) {
        this.context = context;
    }

    /**
     * Main Entry Point
     */
    public OperatorResult evaluate(String operator, Object value, List<Object> operands) {
        // A null or empty operator returns none, marking it as not handled here; failures after a
        // match return of(null) instead.
        if (TextUtils.isEmpty(operator)) return OperatorResult.none();

        // Normalize operator string
        String op = operator.trim();

        // Check if it's one of our arithmetic operators
        for (String supported : operators) {
            // Matching is exact after trimming, so surrounding spaces are ignored but any extra
            // inner characters make the operator unsupported.
            if (op.equals(supported)) {
                return evaluateOperation(op, value, operands);
            }
        }
        return OperatorResult.none();
    }

    /**
     * Core Evaluation Logic - Mutation Engine
     */
    private OperatorResult evaluateOperation(String operator, Object value, List<Object> operands) {
        String logTag = StringDecoder.decode(86250);
        String errorMsgHeader = StringDecoder.decode(86251);

        // 1. Extract Operand (The number we are adding/subtracting)
        Object operandValue = firstArgument(operands);

        // 2. Extract Binding Info (Who are we updating?)
        String key = ""; // Field name or list index
        Object source = null; // Container (BindData, Map or List)

        // Only a NamedBinding supplies key and container; any other value, null included, leaves
        // key empty, so the check below returns a null result without touching any data.
        if (value instanceof NamedBinding) {
            NamedBinding binding = ((NamedBinding) value);
            key = binding.getKey();
            source = binding.getSource();
        }

        // 3. Validation
        if (TextUtils.isEmpty(key)) {
            // No Key -> Cannot update state
            return OperatorResult.of(null);
        }

        // 4. Route to Data Container
        if (source instanceof BindDataWrapper) {
            BindDataWrapper bindData = (BindDataWrapper) source;
            // The current value is read here so the applier can combine it with the operand and
            // overwrite the same key with the result.
            Object currentVal = bindData.get(key);
            return applyToBindData(bindData, key, operator, currentVal, operandValue);
        }
        else if (source instanceof Map) {
            Map map = (Map) source;
            Object currentVal = map.get(key);
            return applyToMap(map, key, operator, currentVal, operandValue);
        }
        else if (source instanceof List) {
            try {
                // The key is a list position written as text: "2" on a list of size 3 reads
                // element 2, while "3" fails the bounds check, is logged with the size and falls
                // through to the null result; a non-numeric key throws NumberFormatException,
                // which is logged instead.
                int index = Integer.parseInt(key);
                if (index >= 0 && index < ((List) source).size()) {
                    Object currentVal = ((List) source).get(index);
                    return applyToList((List) source, index, operator, currentVal, operandValue);
                }
                LogUtil2.log(logTag, errorMsgHeader + key + StringDecoder.decode(16346) + ((List) source).size());
            } catch (NumberFormatException e) {
                ErrorLogger2.log(StringDecoder.decode(86252), key, logTag);
            }
        }

        // Fallback: If container not found, return null (Arithmetic result needs a target)
        return OperatorResult.of(null);
    }

    // --- Container Appliers ---

    private OperatorResult applyToBindData(BindDataWrapper container, String key, String operator, Object currentVal, Object operandValue) {
        // Both sides must convert to Double; a missing or non-numeric current value or operand
        // gives a null result and leaves the container unchanged.
        Double v1 = toDouble(currentVal);
        Double v2 = toDouble(operandValue);

        if (v1 == null || v2 == null) return OperatorResult.of(null);

        try {
            Object result = calculate(v1, v2, operator);
            // calculate returns null for an unknown operator or a zero divisor, so this check
            // skips the write in those cases.
            if (result instanceof Double) {
                // Smart formatting: 10.0 -> 10, 10.5 -> 10.5
                Number finalResult = isWholeNumber((double) result) ? toWholeNumber((double) result) : (Number) roundToTwoDecimals((double) result);

                // The write happens before returning, so the container and the returned value
                // agree: adding 3 to 7 gives 10.0, stored as Integer 10, while 10 divided by 4
                // stays Double 2.5.
                if (container != null) {
                    container.set(key, finalResult); // Update Memory
                }
                return OperatorResult.of(finalResult); // Return New Value
            }
        } catch (Exception e) {
            // NaN or infinite results fail isWholeNumber and reach BigDecimal.valueOf, which
            // throws NumberFormatException; it is caught here and a null result is returned.
            LogUtil2.log(StringDecoder.decode(86250), e.getMessage(), e);
        }
        return OperatorResult.of(null);
    }

    @SuppressWarnings("unchecked")
    private OperatorResult applyToMap(Map target, String key, String operator, Object currentVal, Object operandValue) {
        Double v1 = toDouble(currentVal);
        Double v2 = toDouble(operandValue);

        if (v1 == null || v2 == null) return OperatorResult.of(null);

        try {
            Object result = calculate(v1, v2, operator);
            if (result instanceof Double) {
                Number finalResult = isWholeNumber((double) result) ? toWholeNumber((double) result) : (Number) roundToTwoDecimals((double) result);

                if (target != null) {
                    target.put(key, finalResult); // Update Raw Map
                }
                return OperatorResult.of(finalResult);
            }
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(86250), e.getMessage(), e);
        }
        return OperatorResult.of(null);
    }

    @SuppressWarnings("unchecked")
    private OperatorResult applyToList(List target, int index, String operator, Object currentVal, Object operandValue) {
        // The caller has already bounds-checked index, so set replaces the element in place; an
        // exception from set, such as on an unmodifiable list, is caught below and gives a null
        // result.
        Double v1 = toDouble(currentVal);
        Double v2 = toDouble(operandValue);

        if (v1 == null || v2 == null) return OperatorResult.of(null);

        try {
            Object result = calculate(v1, v2, operator);
            if (result instanceof Double) {
                Number finalResult = isWholeNumber((double) result) ? toWholeNumber((double) result) : (Number) roundToTwoDecimals((double) result);

                if (target != null) {
                    target.set(index, finalResult); // Update Raw List
                }
                return OperatorResult.of(finalResult);
            }
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(86250), e.getMessage(), e);
        }
        return OperatorResult.of(null);
    }

    // --- Math Helpers ---

    private Double toDouble(Object o) {
        if (o == null) return null;
        // Any Number converts directly; other objects go through their text, so "12.5" becomes
        // 12.5, while Boolean true or "abc" give null.
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Object calculate(Double v1, Double v2, String operator) {
        try {
            // Map the operator to its index by hash and exact match
            int index;
            // The hash switch picks a candidate and equals confirms it; each case yields that
            // operator's position in the supported list, 0 to 4, and anything else ends at -1 and
            // a null return.
            switch (operator.hashCode()) {
                case 1394:
                    index = operator.equals(StringDecoder.decode(81339)) ? 0 : -1;
                    break;
                case 1456:
                    index = operator.equals(StringDecoder.decode(81340)) ? 1 : -1;
                    break;
                case 1363:
                    index = operator.equals(StringDecoder.decode(81341)) ? 2 : -1;
                    break;
                case 1518:
                    index = operator.equals(StringDecoder.decode(81342)) ? 3 : -1;
                    break;
                case 1208:
                    index = operator.equals(StringDecoder.decode(81343)) ? 4 : -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            switch (index) {
                case 0:
                    return v1 + v2;
                case 1:
                    return v1 - v2;
                case 2:
                    return v1 * v2;
                case 3:
                    // A zero divisor throws here and is caught below, so division by zero returns
                    // null rather than Infinity or NaN.
                    if (v2 == 0) throw new ArithmeticException(StringDecoder.decode(86245));
                    // Division runs in BigDecimal at scale 10 with HALF_UP: 1 by 3 gives
                    // 0.3333333333, which the appliers then round to 0.33.
                    return new BigDecimal(v1).divide(new BigDecimal(v2), 10, RoundingMode.HALF_UP).doubleValue();
                case 4:
                    if (v2 == 0) throw new ArithmeticException(StringDecoder.decode(86244));
                    // The double remainder keeps the dividend's sign, so -7 and 3 give -1.0.
                    return v1 % v2;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(86250), e.getMessage());
        }
        return null;
    }

    private Object firstArgument(List<Object> operands) {
        // Only the first operand is used; a null or empty list gives null, which makes every
        // applier return a null result.
        return (operands != null && !operands.isEmpty()) ? operands.get(0) : null;
    }

    /**
     * Helper to check if a double is effectively an integer (e.g., 10.0)
     */
    private boolean isWholeNumber(double num) {
        // 10.0 equals its floor and 10.5 does not; NaN and infinities are ruled out first so they
        // never count as whole.
        return !Double.isNaN(num) && !Double.isInfinite(num) && (num == Math.floor(num));
    }

    private Number toWholeNumber(double value) {
        // A value in int range becomes Integer, e.g. 10.0 gives 10; 3.0E10 exceeds int and becomes
        // Long 30000000000; past the long range the Double is returned unchanged.
        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) return (int) value;
        if (value >= Long.MIN_VALUE && value < Long.MAX_VALUE) return (long) value;
        return value;
    }

    /**
     * 10 divided by 3 arrives as 3.3333333333 and leaves as 3.33.
     */
    private double roundToTwoDecimals(double value) {
        // BigDecimal.valueOf takes the double's shortest decimal form, so 2.675 rounds to 2.68.
        return BigDecimal.valueOf(value)
                .setScale(2, RoundingMode.HALF_UP)
                .doubleValue();
    }
}
