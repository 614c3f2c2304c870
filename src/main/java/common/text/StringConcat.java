package common.text;

public final class StringConcat {
    /**
     * Text, value, char back to back.
     */
    public static String concat(String first, Object value, char last) {
        return new StringBuilder().append(first).append(value).append(last).toString();
    }

    /**
     * Appends the value and the suffix and returns the builder's text.
     */
    public static String build(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
