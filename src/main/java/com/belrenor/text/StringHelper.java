package com.belrenor.text;

// Joins three pieces of a script or URL.
public final class StringHelper {
    private StringHelper() {
    }

    public static String convert(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
