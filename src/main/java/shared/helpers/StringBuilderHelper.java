package shared.helpers;

public final class StringBuilderHelper {
    /**
     * Appends the value and the closing char and returns the builder's text.
     */
    public static String append(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
