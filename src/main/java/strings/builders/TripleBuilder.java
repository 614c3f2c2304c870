package strings.builders;

public final class TripleBuilder {
    /**
     * Starts a builder with text, value, text, for the caller to append more.
     */
    public static StringBuilder start(String first, Object value, String last) {
        return new StringBuilder().append(first).append(value).append(last);
    }
}
