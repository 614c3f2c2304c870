package util.text;

public final class TextBuilder {
    /**
     * Appends the value and the suffix and returns the builder's text.
     */
    public static String appendWithSeparator(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
