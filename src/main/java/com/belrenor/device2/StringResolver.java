package com.belrenor.device2;

/**
 * Resolves a constant that AppConstants reads through the hidden-string table. The table is not
 * in the tree (its stand-in returns tokens), so the token passes through as it is.
 */
public final class StringResolver {
    private StringResolver() {
    }

    public static String resolve(String value) {
        return value;
    }
}
