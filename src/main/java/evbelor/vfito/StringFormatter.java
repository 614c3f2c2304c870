package evbelor.vfito;

public final class StringFormatter {
    /**
     * Appends the value and the closing char and returns the builder's text.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String concat(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String finish(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String finishWithChar(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    public static String format(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }
}
