/*
 * Decides whether a left operand is less than a right Number and returns the answer as a boxed
 * Boolean. The public nb(Object, Number) unwraps the left side by its boxed type: Byte, Short and
 * Integer become int, and a String is parsed as a double. It then calls the private overload for
 * that primitive, which branches on the right side's boxed type, so Java's binary numeric
 * promotion picks the width of the comparison. Any other type on either side ends in
 * UnsupportedOperationException.
 */
package com.bytedance.adsdk.nb.feh.bme.nb;

import com.StringDecoder;

import evbelor.vfito.NumberClassNameUtil;

public class bjc {
    /**
     * Every branch compares in double. A Float right side widens exactly, so 0.1 < Float 0.1f is
     * true because 0.1f becomes 0.10000000149011612. A NaN on either side makes the result false.
     */
    private static Object nb(double value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value < number.intValue();
        } else if (number instanceof Long) {
            return value < number.longValue();
        } else if (number instanceof Float) {
            return value < number.floatValue();
        } else if (number instanceof Double) {
            return value < number.doubleValue();
        }
        // Reached when the right side is a Number of none of the four boxed kinds, for example
        // BigDecimal.
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    private static Object nb(float value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value < number.intValue();
        } else if (number instanceof Long) {
            return value < number.longValue();
        } else if (number instanceof Float) {
            return value < number.floatValue();
        } else if (number instanceof Double) {
            return value < number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    /**
     * A Float right side promotes the int to float, which rounds ints above 2^24. For example,
     * 16777217 < Float 16777216f is false because 16777217 becomes 16777216f.
     */
    private static Object nb(int value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value < number.intValue();
        } else if (number instanceof Long) {
            return value < number.longValue();
        } else if (number instanceof Float) {
            return value < number.floatValue();
        } else if (number instanceof Double) {
            return value < number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    private static Object nb(long value, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return value < number.intValue();
        } else if (number instanceof Long) {
            return value < number.longValue();
        } else if (number instanceof Float) {
            return value < number.floatValue();
        } else if (number instanceof Double) {
            return value < number.doubleValue();
        }
        throw new UnsupportedOperationException(NumberClassNameUtil.prefixWithClassName(number, StringDecoder.decode(549)));
    }

    public static Object nb(Object num, Number number) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return nb(((Number) num).intValue(), number);
        } else if (num instanceof Long) {
            return nb(((Long) num).longValue(), number);
        } else if (num instanceof Float) {
            return nb(((Float) num).floatValue(), number);
        } else if (num instanceof Double) {
            return nb(((Double) num).doubleValue(), number);
        } else if (num instanceof String) {
            // Strings are compared by their double value
            try {
                // Parsing to double keeps "0.7" equal to Double 0.7, so "0.7" < Double 0.7 is
                // false.
                return nb(Double.parseDouble(((String) num)), number);
            } catch (NumberFormatException e) {
            }
        }
        // Reached for any other left type and for a String that fails to parse, such as "abc". The
        // message starts with the left operand's runtime class name.
        throw new UnsupportedOperationException(num.getClass().getName() + StringDecoder.decode(549));
    }
}
