/*
 * Computes the Java % remainder of a left Number by a right Number and returns it boxed. The
 * public nb unwraps the left side by its boxed type, folding Byte, Short and Integer into int, and
 * calls the private overload for that primitive, which branches on the right side's type. Java's
 * binary numeric promotion sets the result type: two integral sides give Integer or Long, and any
 * floating side gives Float or Double. Unsupported types throw UnsupportedOperationException.
 */
package com.bytedance.adsdk.nb.feh.bme.nb;

import com.StringDecoder;

import evbelor.vfito.NumberClassNameUtil;

public class on {
    /**
     * Floating remainder keeps the fraction and never throws: 7.5 % Integer 2 is 1.5, and a zero
     * divisor gives NaN.
     */
    private static Object nb(double value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value % number.intValue();
        } else if (number instanceof Long) {
            return value % number.longValue();
        } else if (number instanceof Float) {
            return value % number.floatValue();
        } else if (number instanceof Double) {
            return value % number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    private static Object nb(float value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value % number.intValue();
        } else if (number instanceof Long) {
            return value % number.longValue();
        } else if (number instanceof Float) {
            return value % number.floatValue();
        } else if (number instanceof Double) {
            return value % number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * The result takes the sign of the left side, so -7 % 3 is Integer -1, not 2. A zero Integer
     * or Long divisor throws ArithmeticException.
     */
    private static Object nb(int value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value % number.intValue();
        } else if (number instanceof Long) {
            return value % number.longValue();
        } else if (number instanceof Float) {
            return value % number.floatValue();
        } else if (number instanceof Double) {
            return value % number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Long % Integer returns Long, with the same sign rule and the same ArithmeticException on a
     * zero divisor.
     */
    private static Object nb(long value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value % number.intValue();
        } else if (number instanceof Long) {
            return value % number.longValue();
        } else if (number instanceof Float) {
            return value % number.floatValue();
        } else if (number instanceof Double) {
            return value % number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Short 7 % Byte 4 returns Integer 3, since both are read through intValue.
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
