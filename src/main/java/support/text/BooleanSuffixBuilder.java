package support.text;

public final class BooleanSuffixBuilder {
    /**
     * Appends the flag and the closing char and returns the builder's text.
     */
    public static String build(StringBuilder builder, boolean flag, char end) {
        return builder.append(flag).append(end).toString();
    }
}
