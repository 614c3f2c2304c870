package text.concat;

public final class IntTail {
    /**
     * Appends the value and the closing char and returns the builder's text.
     */
    public static String buildWithInt(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
