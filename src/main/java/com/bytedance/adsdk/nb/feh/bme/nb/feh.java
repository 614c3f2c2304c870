/*
 * Tests whether two Numbers hold the same value, whatever their boxed types, and returns a
 * primitive boolean. The public nb unwraps the left side by its boxed type, folding Byte, Short
 * and Integer into int, and calls the matching private overload. That overload branches on the
 * right side's type, so == runs after Java's binary numeric promotion. Unsupported types on either
 * side throw UnsupportedOperationException instead of returning false.
 */
package com.bytedance.adsdk.nb.feh.bme.nb;

import com.StringDecoder;

import evbelor.vfito.NumberClassNameUtil;

public class feh {
    /**
     * A NaN on either side gives false, even against another NaN. Unlike Double.equals, 0.0 equals
     * -0.0 here.
     */
    private static boolean nb(double value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value == number.intValue();
        } else if (number instanceof Long) {
            return value == number.longValue();
        } else if (number instanceof Float) {
            return value == number.floatValue();
        } else if (number instanceof Double) {
            return value == number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Float 0.1f against Double 0.1 gives false, because 0.1f widens to 0.10000000149011612.
     */
    private static boolean nb(float value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value == number.intValue();
        } else if (number instanceof Long) {
            return value == number.longValue();
        } else if (number instanceof Float) {
            return value == number.floatValue();
        } else if (number instanceof Double) {
            return value == number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    private static boolean nb(int value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value == number.intValue();
        } else if (number instanceof Long) {
            return value == number.longValue();
        } else if (number instanceof Float) {
            return value == number.floatValue();
        } else if (number instanceof Double) {
            return value == number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * A Float right side converts the long to float, so Long 16777217 equals Float 16777216f here.
     */
    private static boolean nb(long value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value == number.intValue();
        } else if (number instanceof Long) {
            return value == number.longValue();
        } else if (number instanceof Float) {
            return value == number.floatValue();
        } else if (number instanceof Double) {
            return value == number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Unlike equals on boxed values, mixed types compare by value, so Integer 1 against Long 1
     * gives true.
     */
    public static boolean nb(Number num, Number number) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return nb(num.intValue(), number);
        } else if (num instanceof Long) {
            return nb(num.longValue(), number);
        } else if (num instanceof Float) {
            return nb(num.floatValue(), number);
        } else if (num instanceof Double) {
            return nb(num.doubleValue(), number);
        }
        // Reached for a left side such as BigDecimal. The message is built from that operand's
        // class.
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(num, StringDecoder.decode(549)));
    }
}
