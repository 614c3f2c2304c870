package common.text;

public final class StringBuilderJoiner {
    /**
     * Appends the value and the suffix and returns the builder's text.
     */
    public static String join(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
