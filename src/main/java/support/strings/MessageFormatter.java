package support.strings;

public final class MessageFormatter {
    /**
     * Appends the value and the suffix and returns the builder's text.
     */
    public static String concat(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
