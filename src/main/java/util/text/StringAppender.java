package util.text;

public final class StringAppender {
    /**
     * Appends the value and the closing char and returns the builder's text.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
