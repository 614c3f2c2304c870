package support.helpers;

public final class MessageBuilder {
    /**
     * Starts a builder with text, value, text, for the caller to append more.
     */
    public static StringBuilder of(String first, Object value, String last) {
        return new StringBuilder().append(first).append(value).append(last);
    }
}
