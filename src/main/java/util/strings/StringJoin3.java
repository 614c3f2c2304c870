package util.strings;

public final class StringJoin3 {
    /**
     * Text, value, text back to back.
     */
    public static String join(String first, Object value, String last) {
        return new StringBuilder().append(first).append(value).append(last).toString();
    }
}
