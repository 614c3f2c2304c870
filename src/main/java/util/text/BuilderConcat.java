package util.text;

public final class BuilderConcat {
    /**
     * Appends the value and the suffix to the given builder and returns its text.
     */
    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * Starts a builder with text, value, text, value, text, for the caller to append more.
     */
    public static StringBuilder concat(String first, Object second, String third, Object fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
