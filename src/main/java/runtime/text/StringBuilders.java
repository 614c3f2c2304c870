package runtime.text;

public final class StringBuilders {
    /**
     * Starts a builder with text, value, text, for the caller to append more.
     */
    public static StringBuilder newBuilder(String first, Object value, String last) {
        return new StringBuilder().append(first).append(value).append(last);
    }
}
