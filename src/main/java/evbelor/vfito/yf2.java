package evbelor.vfito;

public final class yf2 {
    /**
     * Starts a message builder with a text, a value and a text, for the caller to append more.
     */
    public static StringBuilder newBuilder(String first, Object value, String second) {
        return new StringBuilder().append(first).append(value).append(second);
    }
}
