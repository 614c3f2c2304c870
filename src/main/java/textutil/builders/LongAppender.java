package textutil.builders;

public final class LongAppender {
    /**
     * Appends the value and the closing char and returns the builder's text.
     */
    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
