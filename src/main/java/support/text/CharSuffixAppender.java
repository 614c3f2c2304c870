package support.text;

public final class CharSuffixAppender {
    /**
     * Appends the value and the closing char and returns the builder's text.
     */
    public static String finishWithObject(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
