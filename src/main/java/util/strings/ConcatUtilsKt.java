package util.strings;

public final class ConcatUtilsKt {
    /**
     * The two parts back to back.
     */
    public static String concat(Object first, String second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
