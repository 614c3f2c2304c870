package com.belrenor.text;

// Joins five pieces of a script or URL.
public final class ExtendedStringHelper {
    private ExtendedStringHelper() {
    }

    public static String convert(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    public static String join(Object a, Object b, Object c, Object d, Object e) {
        return convert(a, b, c, d, e);
    }
}
