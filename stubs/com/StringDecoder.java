package com;

/**
 * Stand-in for the app's hidden-string table, which is not in the first commit and is not rebuilt.
 * Every member returns a token made from the id alone, "s" + id, the same in every such class,
 * so that a value stored and read under the same id meets itself. Nothing is decoded.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(int id) {
        return "s" + id;
    }

    public static String d(int id) {
        return "s" + id;
    }

    public static String get(int id) {
        return "s" + id;
    }

    public static String decrypt(int id) {
        return "s" + id;
    }

    public static String lookup(int id) {
        return "s" + id;
    }
}
