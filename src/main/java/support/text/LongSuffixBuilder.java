package support.text;

public final class LongSuffixBuilder {
    /**
     * Appends the number and the closing char and returns the builder's text.
     */
    public static String build(StringBuilder builder, long value, char end) {
        return builder.append(value).append(end).toString();
    }
}
