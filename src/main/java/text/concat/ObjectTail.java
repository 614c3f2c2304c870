package text.concat;

public final class ObjectTail {
    /**
     * Appends the value and the closing char and returns the builder's text.
     */
    public static String buildWithObject(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
