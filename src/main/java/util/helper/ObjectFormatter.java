package util.helper;

public final class ObjectFormatter {
    /**
     * Appends the value and the closing char and returns the builder's text.
     */
    public static String build(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
