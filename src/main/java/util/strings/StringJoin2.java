package util.strings;

public final class StringJoin2 {
    /**
     * The two parts back to back.
     */
    public static String join(String first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
