package evbelor.vfito;

public final class StringConcatenator {
    /**
     * The three parts back to back: "key", "_" and 3 give "key_3".
     */
    public static String concat(String first, String second, Object third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }

    public static String concatStrings(String first, String second, Object third) {
        return concat(first, second, third);
    }

    public static String concatTwo(String first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
