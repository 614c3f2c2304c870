package shared.helper;

public final class ObjectAppender {
    /**
     * Appends the value to the builder and returns its text.
     */
    public static String append(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }
}
