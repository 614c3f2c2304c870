package runtime.support;

public final class StringAppender {
    /**
     * Appends the suffix to the builder and returns its text.
     */
    public static String append(String suffix, StringBuilder builder) {
        return builder.append(suffix).toString();
    }
}
