package evbelor.vfito;

public final class TextJoiner {
    /**
     * The three parts back to back: "a", "-" and 1 give "a-1".
     */
    public static String join(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }

    /**
     * Appends three parts to the builder and returns its text.
     */
    public static String appendAll(StringBuilder builder, Object first, Object second, Object third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
