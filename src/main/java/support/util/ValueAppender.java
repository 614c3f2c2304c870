package support.util;

public final class ValueAppender {
    /**
     * Appends the value to the builder and returns its text.
     */
    public static String appendAndBuild(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }
}
