/*
 * Adds two Numbers and returns the boxed sum. The public nb unwraps the left side by its boxed
 * type, folding Byte, Short and Integer into int, and calls the private overload for that
 * primitive. That overload branches on the right side's type and lets Java's binary numeric
 * promotion choose the result type, so Integer plus Long gives Long and Long plus Float gives
 * Float. Unsupported types on either side throw UnsupportedOperationException.
 */
package com.bytedance.adsdk.nb.feh.bme.nb;

import com.StringDecoder;

import evbelor.vfito.NumberClassNameUtil;

public class cc {
    private static Object nb(double value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value + number.intValue();
        } else if (number instanceof Long) {
            return value + number.longValue();
        } else if (number instanceof Float) {
            return value + number.floatValue();
        } else if (number instanceof Double) {
            return number.doubleValue() + value;
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * An int or long right side is converted to float, so Float 0.5f plus Long 1 returns Float
     * 1.5. A Double right side makes the sum a Double.
     */
    private static Object nb(float value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value + number.intValue();
        } else if (number instanceof Long) {
            return value + number.longValue();
        } else if (number instanceof Float) {
            return number.floatValue() + value;
        } else if (number instanceof Double) {
            return number.doubleValue() + value;
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * The operands are written as number + value, but addition is commutative for these types, so
     * the order changes neither the sum nor its type. Int plus int wraps: Integer.MAX_VALUE plus
     * Integer 1 gives Integer -2147483648.
     */
    private static Object nb(int value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return number.intValue() + value;
        } else if (number instanceof Long) {
            return number.longValue() + value;
        } else if (number instanceof Float) {
            return number.floatValue() + value;
        } else if (number instanceof Double) {
            return number.doubleValue() + value;
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Long plus Long also wraps on overflow: Long.MAX_VALUE plus Long 1 gives Long.MIN_VALUE.
     */
    private static Object nb(long value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value + number.intValue();
        } else if (number instanceof Long) {
            return number.longValue() + value;
        } else if (number instanceof Float) {
            return number.floatValue() + value;
        } else if (number instanceof Double) {
            return number.doubleValue() + value;
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    public static Object nb(Number num, Number number) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return nb(num.intValue(), number);
        } else if (num instanceof Long) {
            return nb(num.longValue(), number);
        } else if (num instanceof Float) {
            return nb(num.floatValue(), number);
        } else if (num instanceof Double) {
            return nb(num.doubleValue(), number);
        }
        // Reached for a left Number such as BigDecimal. The message is built from that operand's
        // class.
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(num, StringDecoder.decode(549)));
    }
}
