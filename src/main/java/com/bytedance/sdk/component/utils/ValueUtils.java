package com.bytedance.sdk.component.utils;

/**
 * Small value checks.
 */
public class ValueUtils {

    /** True for null or an empty text. */
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
