package common.helpers;

public final class TextHelper {
    /**
     * Appends the value and the suffix and returns the builder's text.
     */
    public static String appendLongAndBuild(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
