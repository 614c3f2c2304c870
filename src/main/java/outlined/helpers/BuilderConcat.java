package outlined.helpers;

public final class BuilderConcat {
    /**
     * Appends the value and the suffix and returns the builder's text.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
