package support.text;

public final class TextFormatter {
    /**
     * Text, value, text back to back.
     */
    public static StringBuilder concat(String first, Object value, String last) {
        return new StringBuilder().append(first).append(value).append(last);
    }
}
