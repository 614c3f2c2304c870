package outlined.text;

public final class StringBuilderFactory {
    /**
     * Starts a builder with text, value, text, for the caller to append more.
     */
    public static StringBuilder create(String first, Object value, String last) {
        return new StringBuilder().append(first).append(value).append(last);
    }
}
