/*
 * Decides whether a left operand is greater than a right Number and returns a boxed Boolean. The
 * public nb(Object, Number) unwraps the left side by its boxed type: Byte, Short and Integer
 * become int, and a String is parsed as a double. It then calls the private overload for that
 * primitive, which branches on the right side's type so Java's binary numeric promotion chooses
 * the comparison width. Other types on either side end in UnsupportedOperationException.
 */
package com.bytedance.adsdk.nb.feh.bme.nb;

import com.StringDecoder;

import evbelor.vfito.NumberClassNameUtil;

public class hkl {
    /**
     * A NaN on either side gives false. This includes the String "NaN", which Double.parseDouble
     * accepts.
     */
    private static Object nb(double value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value > number.intValue();
        } else if (number instanceof Long) {
            return value > number.longValue();
        } else if (number instanceof Float) {
            return value > number.floatValue();
        } else if (number instanceof Double) {
            return value > number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Against a Double the float is widened exactly, so Float 0.1f > Double 0.1 is true.
     */
    private static Object nb(float value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value > number.intValue();
        } else if (number instanceof Long) {
            return value > number.longValue();
        } else if (number instanceof Float) {
            return value > number.floatValue();
        } else if (number instanceof Double) {
            return value > number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    private static Object nb(int value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value > number.intValue();
        } else if (number instanceof Long) {
            return value > number.longValue();
        } else if (number instanceof Float) {
            return value > number.floatValue();
        } else if (number instanceof Double) {
            return value > number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * A Double right side converts the long to double, which rounds above 2^53. For example,
     * 9007199254740993L > Double 9007199254740992.0 is false.
     */
    private static Object nb(long value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value > number.intValue();
        } else if (number instanceof Long) {
            return value > number.longValue();
        } else if (number instanceof Float) {
            return value > number.floatValue();
        } else if (number instanceof Double) {
            return value > number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * Double.parseDouble ignores leading and trailing whitespace, so the String " 5 " > Integer 4
     * is true.
     */
    public static Object nb(Object obj, Number number) {
        if (obj instanceof Integer || obj instanceof Short || obj instanceof Byte) {
            return nb(((Number) obj).intValue(), number);
        } else if (obj instanceof Long) {
            return nb(((Long) obj).longValue(), number);
        } else if (obj instanceof Float) {
            return nb(((Float) obj).floatValue(), number);
        } else if (obj instanceof Double) {
            return nb(((Double) obj).doubleValue(), number);
        } else if (obj instanceof String) {
            // Strings are compared by their double value
            try {
                // Parsing to double keeps "0.1" equal to Double 0.1, so "0.1" > Double 0.1 is
                // false.
                return nb(Double.parseDouble(((String) obj)), number);
            } catch (NumberFormatException e) {
            }
        }
        // Reached for any other left type and for a String that fails to parse, such as "abc". The
        // message starts with the left operand's runtime class name.
        throw new UnsupportedOperationException(obj.getClass().getName() + StringDecoder.decode(549));
    }
}
