/*
 * Multiplies two Numbers and returns the boxed product. The public nb unwraps the left side by its
 * boxed type, folding Byte, Short and Integer into int, and calls the private overload for that
 * primitive. That overload branches on the right side's type, and Java's binary numeric promotion
 * picks the result type, so Integer times Double gives Double. Unsupported types on either side
 * throw UnsupportedOperationException.
 */
package com.bytedance.adsdk.nb.feh.bme.nb;

import com.StringDecoder;

import evbelor.vfito.NumberClassNameUtil;

public class uym {
    private static Object nb(double value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value * number.intValue();
        } else if (number instanceof Long) {
            return value * number.longValue();
        } else if (number instanceof Float) {
            return value * number.floatValue();
        } else if (number instanceof Double) {
            return number.doubleValue() * value;
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * The float is widened before it is multiplied by a Double, so Float 0.1f times Double 10
     * gives about 1.0000000149011612.
     */
    private static Object nb(float value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value * number.intValue();
        } else if (number instanceof Long) {
            return value * number.longValue();
        } else if (number instanceof Float) {
            return number.floatValue() * value;
        } else if (number instanceof Double) {
            return number.doubleValue() * value;
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Int times int stays int and wraps: Integer 65536 times Integer 65536 gives Integer 0, while
     * a Long right side gives Long 4294967296. Operand order changes neither the product nor its
     * type.
     */
    private static Object nb(int value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return number.intValue() * value;
        } else if (number instanceof Long) {
            return number.longValue() * value;
        } else if (number instanceof Float) {
            return number.floatValue() * value;
        } else if (number instanceof Double) {
            return number.doubleValue() * value;
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Long times Long also wraps on overflow instead of widening further.
     */
    private static Object nb(long value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value * number.intValue();
        } else if (number instanceof Long) {
            return number.longValue() * value;
        } else if (number instanceof Float) {
            return number.floatValue() * value;
        } else if (number instanceof Double) {
            return number.doubleValue() * value;
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Short and Byte are read through intValue, so the product of two Shorts is an Integer.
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
