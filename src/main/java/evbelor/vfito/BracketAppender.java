package evbelor.vfito;

public final class BracketAppender {
    /**
     * Appends the value and the closing char and returns the builder's text.
     */
    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendToString(StringBuilder builder, Object value, char end) {
        return appendAndClose(builder, value, end);
    }

    public static String concat(StringBuilder builder, Object value, char end) {
        return appendAndClose(builder, value, end);
    }

    public static String append(StringBuilder builder, Object value, char end) {
        return appendAndClose(builder, value, end);
    }
}
