/*
 * Evaluates a fixed set of named numeric functions on a target value, with an optional second
 * operand taken from the first argument. execute checks the name with isSupported, then calculate
 * turns the target and the argument into doubles. calculate applies the matching java.lang.Math
 * call and passes most results through normalize, which uses roundToTwoDecimals for fractions.
 * Names come from CommonUtils.getConfigValue on decoded keys, so isSupported and calculate must
 * list the same keys.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class MathOperator {
   /**
    * Built once at class initialization from the same eight config lookups that isSupported and
    * calculate make.
    */
   private static final List<String> mathOperatorNames = Arrays.asList(
           com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86286)),
           com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86287)),
           com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86288)),
           com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86289)),
           com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86290)),
           com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86291)),
           com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86292)),
           com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86293)));
    private final com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext context;

    public MathOperator(com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext context) {
        this.context = context;
    }

    // Whole numbers become an Integer, other finite values are rounded to two decimals
    private Object normalize(double result) {
        // NaN and infinities come back as Doubles, since BigDecimal.valueOf would throw
        // NumberFormatException on them.
        if (Double.isNaN(result) || Double.isInfinite(result)) {
            return result;
        }
        // For example, 4.0 returns Integer 4. 3.0e10 is whole but outside int range, so it stays a
        // double after rounding.
        if (result == Math.floor(result) && result >= Integer.MIN_VALUE && result <= Integer.MAX_VALUE) {
            return (int) result;
        }
        return roundToTwoDecimals(result);
    }

    private boolean isSupported(String operatorName) {
        return operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86286))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86287))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86288))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86289))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86290))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86291))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86292))) || operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86293)));
    }

    /**
     * The BigDecimal is built from the double's shortest decimal form, so 1.005 becomes 1.01.
     */
    private double roundToTwoDecimals(double result) {
        BigDecimal bd = BigDecimal.valueOf(result);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
   /**
    * A null target returns unhandled before any parsing. The target and the first argument are
    * each read as a Number or parsed from a non-empty String. Anything else leaves the value at
    * 0.0.
    */
   private com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult calculate(String operatorName, Object target, List<Object> args) {
        if (target == null) {
            return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.unhandled();
        }
        double opt = 0.0;
        // Second operand, taken from the first argument
        double operand = 0.0;
        Object b = null;
        // One try covers both parses. If the target text is not a number, the exception also skips
        // the argument, so opt stays 0.0 and b stays null. If only the argument fails, b is
        // already set, so pow uses exponent 0 and returns Integer 1.
        try {
            double tmp = 0.0;
            if (target instanceof Number) {
                Number st = (Number) target;
                tmp = st.doubleValue();
            }
            if (target instanceof String) {
                String s = target.toString();
                if (!TextUtils.isEmpty(s)) {
                    tmp = Double.parseDouble(s);
                }
            }
            opt = tmp;
            if (args != null && !args.isEmpty()) {
                b = args.get(0);
                if (b instanceof Number) {
                    Number s = (Number) b;
                    operand = s.doubleValue();
                }
                if (b instanceof String) {
                    String s = b.toString();
                    if (!TextUtils.isEmpty(s)) {
                        operand = Double.parseDouble(s);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(86294), e.getMessage(), e);
        }

        try {
            if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86286)))) {
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(normalize(Math.abs(opt)));
            } else if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86287)))) {
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(normalize(Math.ceil(opt)));
            } else if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86288)))) {
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(normalize(Math.floor(opt)));
            } else if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86289)))) {
                // Math.round returns a long, which widens to double for normalize. So 2.5 rounds
                // to 3 and comes back as Integer 3, while -2.5 rounds to -2.
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(normalize(Math.round(opt)));
            } else if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86290)))) {
                // pow and atan2 need a non-null first argument. The check is on b, not on whether
                // parsing succeeded.
                return b != null ? com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(normalize(Math.pow(opt, operand))) : com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
            } else if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86291)))) {
                // The square root of a negative target is NaN, which normalize passes through as a
                // Double.
                return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(normalize(Math.sqrt(opt)));
            } else if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86292)))) {
                // atan2(1, 1) is about 0.785398 and is normalized to 0.79.
                return b != null ? com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(normalize(Math.atan2(opt, operand))) : com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
            } else if (operatorName.equals(com.mbridge.msdk.config.component.common.util.CommonUtils.getConfigValue(StringDecoder.decode(86293)))) {
                // Ignores the target value and returns an int in [0, floor(operand) - 1] that
                // skips normalize. For operand 5.7 that range is 0 to 4, and any operand between 0
                // and 1 always gives 0. A non-positive or missing operand gives null.
                return operand > 0 ? com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of((int) (Math.random() * ((int) Math.floor(operand)))) : com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
            }
        } catch (Exception e) {
            // Any exception during evaluation is logged and yields null rather than unhandled.
            LogUtil2.log(StringDecoder.decode(86294), e.getMessage());
            return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.of(null);
        }
        // Reached only when the name passed isSupported but matched none of the branches.
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.unhandled();
    }

   /**
    * Empty or unsupported names give unhandled. Supported names go to calculate, which can still
    * return unhandled for a null target.
    */
   public com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult execute(String operatorName, Object target, List<Object> args) {
        if (TextUtils.isEmpty(operatorName)) {
            return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.unhandled();
        } else if (isSupported(operatorName)) {
            return calculate(operatorName, target, args);
        }
        return com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult.unhandled();
    }
}
