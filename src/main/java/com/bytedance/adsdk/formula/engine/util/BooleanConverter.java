package com.bytedance.adsdk.formula.engine.util;

public class BooleanConverter {
    /**
     * A Boolean is itself, a number is true when not zero, anything else is true when not null.
     */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        return value != null;
    }
}
