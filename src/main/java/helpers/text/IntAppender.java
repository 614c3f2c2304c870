package helpers.text;

public final class IntAppender {
    /**
     * Appends the value and the suffix and returns the builder's text.
     */
    public static String appendIntAndString(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
