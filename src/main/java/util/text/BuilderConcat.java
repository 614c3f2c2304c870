package util.text;

public final class BuilderConcat {
    /**
     * Appends the value and the suffix to the given builder and returns its text.
     */
    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
