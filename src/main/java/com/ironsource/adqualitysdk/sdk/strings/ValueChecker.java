package com.ironsource.adqualitysdk.sdk.strings;

/** Checks of plain values: an id's length, and the order of two dotted versions. */
public final class ValueChecker {
    private ValueChecker() {
    }

    /** A value is valid when it is set and no longer than the limit. */
    public static boolean check(String value, int maxLength) {
        return value != null && !value.trim().isEmpty() && value.length() <= maxLength;
    }

    /** Compares dotted versions part by part as numbers; a missing part counts as 0. */
    public static int compare(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        int parts = Math.max(a.length, b.length);
        for (int i = 0; i < parts; i++) {
            int x = i < a.length ? leadingNumber(a[i]) : 0;
            int y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }
}
