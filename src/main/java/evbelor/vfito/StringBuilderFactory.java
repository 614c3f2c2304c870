package evbelor.vfito;

public final class StringBuilderFactory {
    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder newBuilder(String start) {
        return newStringBuilder(start);
    }

    public static StringBuilder create(String start) {
        return newStringBuilder(start);
    }
}
