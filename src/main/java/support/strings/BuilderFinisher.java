package support.strings;

public final class BuilderFinisher {
    /**
     * Appends the value and the closing char and returns the builder's text.
     */
    public static String finish(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
