/*
 * Subtracts a right Number from a left Number and returns the boxed difference. The public nb
 * unwraps the left side by its boxed type, folding Byte, Short and Integer into int, and calls the
 * private overload for that primitive, which then branches on the right side's type. Java's binary
 * numeric promotion fixes the result type: int minus int gives Integer, integral sides with a long
 * give Long, and any float or double side gives Float or Double. Unsupported types on either side
 * throw UnsupportedOperationException.
 */
package com.bytedance.adsdk.nb.feh.bme.nb;

import com.StringDecoder;

import evbelor.vfito.NumberClassNameUtil;

public class bme {
    private static Object nb(double value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value - number.intValue();
        } else if (number instanceof Long) {
            return value - number.longValue();
        } else if (number instanceof Float) {
            return value - number.floatValue();
        } else if (number instanceof Double) {
            return value - number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * The float is widened before a Double is subtracted, so Float 0.1f minus Double 0.1 gives
     * about 1.49e-9 rather than 0.
     */
    private static Object nb(float value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value - number.intValue();
        } else if (number instanceof Long) {
            return value - number.longValue();
        } else if (number instanceof Float) {
            return value - number.floatValue();
        } else if (number instanceof Double) {
            return value - number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Both int branches stay in int and wrap on overflow: Integer.MIN_VALUE minus Integer 1 gives
     * Integer 2147483647. A Long right side promotes first and gives Long -2147483649 instead.
     */
    private static Object nb(int value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value - number.intValue();
        } else if (number instanceof Long) {
            return value - number.longValue();
        } else if (number instanceof Float) {
            return value - number.floatValue();
        } else if (number instanceof Double) {
            return value - number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    private static Object nb(long value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value - number.intValue();
        } else if (number instanceof Long) {
            return value - number.longValue();
        } else if (number instanceof Float) {
            return value - number.floatValue();
        } else if (number instanceof Double) {
            return value - number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Short and Byte are read through intValue, so Short 5 minus Short 3 returns Integer 2, not a
     * Short.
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
