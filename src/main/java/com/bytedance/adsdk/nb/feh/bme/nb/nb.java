/*
 * Divides a left Number by a right Number and returns the boxed quotient. The public nb unwraps
 * the left side by its boxed type, folding Byte, Short and Integer into int, and calls the private
 * overload for that primitive, which branches on the right side's type. Java's binary numeric
 * promotion decides the result type and whether the division is integer or floating-point: it
 * truncates only when both sides are integral. Unsupported types on either side throw
 * UnsupportedOperationException.
 */
package com.bytedance.adsdk.nb.feh.bme.nb;

import com.StringDecoder;

import evbelor.vfito.NumberClassNameUtil;

public class nb {
    /**
     * Floating division by zero does not throw: 1.0 divided by Integer 0 gives Infinity, and 0.0
     * divided by Integer 0 gives NaN.
     */
    private static Object nb(double value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value / number.intValue();
        } else if (number instanceof Long) {
            return value / number.longValue();
        } else if (number instanceof Float) {
            return value / number.floatValue();
        } else if (number instanceof Double) {
            return value / number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    private static Object nb(float value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value / number.intValue();
        } else if (number instanceof Long) {
            return value / number.longValue();
        } else if (number instanceof Float) {
            return value / number.floatValue();
        } else if (number instanceof Double) {
            return value / number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Int and long divisors give integer division truncated toward zero: Integer 7 / Integer 2 is
     * Integer 3, and -7 / 2 is -3. A zero integral divisor throws ArithmeticException.
     */
    private static Object nb(int value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value / number.intValue();
        } else if (number instanceof Long) {
            return value / number.longValue();
        } else if (number instanceof Float) {
            return value / number.floatValue();
        } else if (number instanceof Double) {
            return value / number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Long divided by Integer or Long also truncates and throws ArithmeticException on a zero
     * divisor. A Float divisor gives a Float result.
     */
    private static Object nb(long value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value / number.intValue();
        } else if (number instanceof Long) {
            return value / number.longValue();
        } else if (number instanceof Float) {
            return value / number.floatValue();
        } else if (number instanceof Double) {
            return value / number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Short and Byte are read through intValue, so Short 9 / Byte 2 returns Integer 4.
     */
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
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(num, StringDecoder.decode(549)));
    }
}
