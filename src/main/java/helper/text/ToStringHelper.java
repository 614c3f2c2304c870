package helper.text;

public final class ToStringHelper {
    /**
     * Appends the value and the closing char and returns the builder's text.
     */
    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
