package text.concat;

public final class StringTail {
    /**
     * Appends the value and the suffix and returns the builder's text.
     */
    public static String buildWithString(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
